/*
 * Standalone program that posts one hard-coded card authorization to the gateway and prints the
 * reply. The URL comes from GatewayUtil for the AUTHORIZATION operation, and both credential
 * headers come from GatewayProperties. The JSON body is written, then the first line of the
 * response goes to standard output. Nothing is parsed or retried.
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

public class Authorization {

    public static void main(String[] args) throws IOException {
        URL obj = new URL(GatewayUtil.getURL(Operation.AUTHORIZATION));

        HttpURLConnection con = (HttpURLConnection) obj.openConnection();
        con.setRequestMethod("POST");
        con.setRequestProperty("content-type", "application/json");
        // Headers must be set before the output stream is opened, because HttpURLConnection
        // rejects them once connected.
        con.setRequestProperty("authenticationapi", GatewayProperties.property(Property.AUTHENTICATION_API));
        con.setRequestProperty("authenticationkey", GatewayProperties.property(Property.AUTHENTICATION_KEY));

        // The card number is the one CardSimulator maps to AUTORIZADA.
        String body = "{" +
                "\"orderId\": \"123456\"," +
                "\"amount\": \"100\"," +
                "\"softDescriptor\": \"LojaDemo\"," +
                "\"description\": \"Venda Teste\"," +
                "\"postBackUrl\": \"http://url-notificacao\"," +
                "\"capture\": false," +
                "\"installments\": 1," +
                "\"operationType\": 1," +
                "\"authenticate\": 3," +
                "\"customer\": {" +
                "    \"name\": \"COMPRADOR TESTE\"," +
                "     \"document\": \"23650403811\"" +
                "}, " +
                "\"payment\": {" +
                "    \"card\": {" +
                "        \"number\": \"4556326359707410\"," +
                "        \"expirationMonth\": \"04\"," +
                "        \"expirationYear\": \"2018\"," +
                "        \"cvv\": \"6434\"," +
                "        \"brand\": \"VISA\"," +
                "        \"holderName\": \"COMPRADOR TESTE\"," +
                "        \"saveCard\": false" +
                "      } " +
                "  }" +
                "}";

        // Must precede getOutputStream, which otherwise throws ProtocolException.
        con.setDoOutput(true);
        DataOutputStream dos = new DataOutputStream(con.getOutputStream());
        // writeBytes keeps only the low byte of each char, so the body must stay ASCII.
        dos.writeBytes(body);
        dos.flush();
        dos.close();

        // A 4xx or 5xx status makes getInputStream throw IOException, so main ends with that
        // exception instead of printing an error body.
        Scanner scanner = new Scanner(new BufferedReader(new InputStreamReader(con.getInputStream())));
        // Only the first line is kept; an empty response makes nextLine throw
        // NoSuchElementException.
        String response = scanner.nextLine();
        scanner.close();

        System.out.println(response);
    }
}
