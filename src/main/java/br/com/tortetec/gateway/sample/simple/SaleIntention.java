/*
 * Standalone program that posts one hard-coded sale intention to the INTENTION endpoint and prints
 * the reply. Unlike the single-method samples, its payment object offers card, electronic transfer
 * and bank slip options side by side. It also adds redirectUrl and dhExpiration at the top level.
 * The request flow matches Authorization and Bankslip: headers, then body, then the first response
 * line to standard output.
 */
package br.com.tortetec.gateway.sample.simple;

import br.com.tortetec.gateway.sample.GatewayProperties;
import br.com.tortetec.gateway.sample.GatewayUtil;
import br.com.tortetec.gateway.sample.Operation;
import br.com.tortetec.gateway.sample.Property;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class SaleIntention {

    public static void main(String[] args) throws IOException {
        URL obj = new URL(GatewayUtil.getURL(Operation.INTENTION));

        HttpURLConnection con = (HttpURLConnection) obj.openConnection();
        con.setRequestMethod("POST");
        con.setRequestProperty("content-type", "application/json");
        con.setRequestProperty("authenticationapi", GatewayProperties.property(Property.AUTHENTICATION_API));
        con.setRequestProperty("authenticationkey", GatewayProperties.property(Property.AUTHENTICATION_KEY));

        // The card block holds only settings and no card number. Here installments, operationType
        // and authenticate are JSON strings, whereas Authorization sends installments and
        // operationType as numbers.
        String body = "{" +
                "\"orderId\": \"19893211234\"," +
                "\"amount\": \"100\"," +
                "\"description\": \"Mouse sem fio\"," +
                "\"postBackUrl\": \"http://url-notificacao\"," +
                "\"redirectUrl\": \"http://url-redirect\"," +
                "\"dhExpiration\": \"2017-08-25T18:10:53\"," +
                "    \"customer\": {" +
                "       \"name\": \"Comprador Teste\"," +
                "       \"document\": \"12345678909\"," +
                "       \"email\": \"usuario2@mail.example\"," +
                "       \"address\": {" +
                "           \"address\": \"Endereco\"," +
                "           \"number\": \"100\"," +
                "           \"district\": \"Vila Olimpia\"," +
                "           \"zipcode\": \"09878675\"," +
                "           \"city\": \"Sao Paulo\"," +
                "           \"state\": \"SP\"" +
                "        }" +
                "    }," +
                "   \"payment\": {" +
                "        \"card\": {" +
                "            \"type\": 0," +
                "            \"capture\": false," +
                "            \"installments\": \"2\"," +
                "            \"fixedInstallments\": false," +
                "            \"operationType\": \"4\"," +
                "            \"authenticate\": \"3\"," +
                "            \"softDescriptor\": \"Loja@demo\"," +
                "            \"saveCard\": true" +
                "        }," +
                "        \"electronicTransfer\": {" +
                "            \"provider\": \"Bradesco\"" +
                "        }," +
                "        \"bankSlip\": {" +
                "            \"expirationDate\": \"2017-12-30\"," +
                "            \"instructions\": \"Aceitar somente ate a data de vencimento, apes essa data juros de 1% dia\"," +
                "            \"guarantor\": \"Comprador Teste\"," +
                "            \"provider\": \"Bradesco\"" +
                "        }" +
                "    }" +
                "}";
        // Must be set before getOutputStream, or that call throws ProtocolException.
        con.setDoOutput(true);
        // Opening the output stream connects, after which the headers above can no longer change.
        DataOutputStream dos = new DataOutputStream(con.getOutputStream());
        dos.writeBytes(body);
        // Closing finishes the body; the response is read only afterward.
        dos.flush();
        dos.close();

        // getInputStream blocks until the response arrives and throws IOException on a 4xx or 5xx
        // status.
        Scanner scanner = new Scanner(new BufferedReader(new InputStreamReader(con.getInputStream())));
        String response = scanner.nextLine();
        // Closing the Scanner also closes the reader chain and the connection's input stream.
        scanner.close();

        // Prints the raw first response line without parsing it.
        System.out.println(response);
    }
}
