/*
 * Standalone program that posts one hard-coded bank slip charge to the gateway and prints the
 * reply. It follows the same sequence as Authorization: the BANK_SLIP URL from GatewayUtil, a JSON
 * content type and the two credential headers from GatewayProperties, then the body, then the
 * first response line to standard output. Unlike the card request, the customer here carries an
 * email and a full postal address.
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

public class Bankslip {

    public static void main(String[] args) throws IOException {
        URL obj = new URL(GatewayUtil.getURL(Operation.BANK_SLIP));

        HttpURLConnection con = (HttpURLConnection) obj.openConnection();
        con.setRequestMethod("POST");
        con.setRequestProperty("content-type", "application/json");
        con.setRequestProperty("authenticationapi", GatewayProperties.property(Property.AUTHENTICATION_API));
        con.setRequestProperty("authenticationkey", GatewayProperties.property(Property.AUTHENTICATION_KEY));

        // The payment holds only a bankSlip object with expirationDate, instructions, guarantor
        // and provider; no card data is sent.
        String body = "{" +
                "\"orderId\": \"123456789\"," +
                "\"amount\": \"100\"," +
                "\"description\": \"TV LG 42\"," +
                "\"postBackUrl\": \"http://url-notificacao\"," +
                "\"customer\": {" +
                "    \"name\": \"COMPRADOR TEST\"," +
                "    \"document\": \"12345678909\"," +
                "    \"email\" : \"usuario1@mail.example\"," +
                "    \"address\" : {" +
                "        \"address\" : \"Avenida Central\"," +
                "        \"number\": \" 100\"," +
                "        \"district\" : \"Vila Olimpia\"," +
                "        \"zipcode\" : \"05890090\"," +
                "        \"city\" : \"Sao Paulo\"," +
                "        \"state\" : \"SP\"" +
                "        }" +
                "    }," +
                "    \"payment\": {" +
                "        \"bankSlip\" : {" +
                "            \"expirationDate\" :\"2017-12-01\"," +
                "            \"instructions\" : \"Aceitar somente ate a data de vencimento, apos essa data juros de 1% dia\"," +
                "            \"guarantor\" : \"Joao da Silva\"," +
                "            \"provider\":\"Itau\"" +
                "        }" +
                "    }" +
                "}";
        // Enables the request body and is needed before getOutputStream.
        con.setDoOutput(true);
        DataOutputStream dos = new DataOutputStream(con.getOutputStream());
        // Each char is sent as its low byte, and the instruction text is plain ASCII, so it
        // arrives unchanged.
        dos.writeBytes(body);
        dos.flush();
        dos.close();

        // Error statuses surface as an IOException from getInputStream rather than as printed
        // output.
        Scanner scanner = new Scanner(new BufferedReader(new InputStreamReader(con.getInputStream())));
        // Reads one line, so a multi-line reply is cut after its first line.
        String response = scanner.nextLine();
        scanner.close();

        System.out.println(response);
    }
}
