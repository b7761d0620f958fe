/*
 * Sends one gateway request per call and turns the reply into Transaction objects. A lazily
 * created singleton shares one Gson set to the gateway's timestamp format. search builds the URL
 * through GatewayUtil, adds the authentication headers from GatewayProperties, writes a JSON body
 * only for operations that carry one, shows the status code in the given label, and then parses
 * the body according to the operation. Any status other than 200 or 201 becomes a transaction that
 * carries an ErrorGtw. send is the single-result form of search.
 */
package br.com.tortetec.gateway.sample;

import br.com.tortetec.gateway.sample.model.ErrorGtw;
import br.com.tortetec.gateway.sample.model.Transaction;
import br.com.tortetec.gateway.sample.model.card.Tokenization;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.Label;

public class HttpClient {

	private Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();

	private HttpClient() {}

	/**
	 * Holder class: the JVM initializes it on the first getInstance call, so INSTANCE is created
	 * once and lazily.
	 */
	private static class SingletonHelper {
		static final HttpClient INSTANCE = new HttpClient();
	}

	public static HttpClient getInstance() {
		return SingletonHelper.INSTANCE;
	}

	public List<Transaction> search(Environment environment, Operation operation, Transaction transaction, Label lbresponseCode) throws IOException {
		List<Transaction> transactions = new ArrayList<>();

		URL obj = new URL(GatewayUtil.getURL(environment, operation, transaction));
		HttpURLConnection con = (HttpURLConnection) obj.openConnection();
		//add request header
		con.setRequestMethod(operation.getMethod().name());
		con.setRequestProperty("content-type", "application/json");
		con.setRequestProperty("authenticationapi",	GatewayProperties.getAuthenticationApi());
		con.setRequestProperty("authenticationkey",	GatewayProperties.getAuthenticationKey());

		// The tokenization form request sends only the transaction's tokenization part, not the
		// whole transaction.
		if (Operation.TOKENIZATION_FORM == operation) {
			con.setDoOutput(true);
			DataOutputStream dos = new DataOutputStream(con.getOutputStream());
			dos.write(gson.toJson(transaction.getTokenization()).getBytes(StandardCharsets.UTF_8));
			dos.flush();
			dos.close();
		} else if (Operation.CAPTURE != operation && Operation.CANCELLATION != operation && Operation.SEARCH != operation && Operation.SEARCH_BY_ORDERID != operation) {
			con.setDoOutput(true);
			DataOutputStream dos = new DataOutputStream(con.getOutputStream());
			dos.write(gson.toJson(transaction).getBytes(StandardCharsets.UTF_8));
			dos.flush();
			dos.close();
		}

		// Reading the status code is where the request is actually completed, and it blocks until
		// the server answers.
		int responseCode = con.getResponseCode();
		System.out.println("Response Code :: " + responseCode);

		lbresponseCode.setText(String.valueOf(responseCode));

		StringBuilder response = new StringBuilder();

		// Only 200 and 201 are read as success; any other status, including other 2xx codes, goes
		// to the error branch.
		if (responseCode == 200 || responseCode == 201) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8));
			String line;
			while ((line = reader.readLine()) != null) {
				response.append(line);
			}
			reader.close();

			if (Operation.SEARCH_BY_ORDERID == operation) {
				transactions = gson.fromJson(response.toString(), new TypeToken<List<Transaction>>() {}.getType());
				System.out.println(transactions);
			} else if (Operation.TOKENIZATION_FORM == operation || Operation.TOKENIZATION == operation) {
				Tokenization tokenization = gson.fromJson(response.toString(), Tokenization.class);
				// The reply holds only tokenization data, so it is attached to the request's
				// transaction, which is what gets returned.
				transaction.setTokenization(tokenization);
				transactions.add(transaction);
			} else {
				// The parsed reply replaces the local reference; the caller's transaction object
				// is not updated.
				transaction = gson.fromJson(response.toString(), Transaction.class);
				transactions.add(transaction);
				System.out.println(transaction);
			}
		} else {
			// The error body is not read: the message is fixed text and the code is passed as a
			// string, such as "401".
			transaction = new Transaction();
			response.append("request not worked");
			ErrorGtw errorGtw = new ErrorGtw(responseCode + "" , response.toString());
			transaction.setErrorGtw(errorGtw);
			transactions.add(transaction);
		}

		return transactions;
	}
	
	public Transaction send(Environment environment, Operation operation, Transaction transaction, Label lbresponseCode) throws IOException {
		// Every path except order id search adds exactly one element; for that search the list
		// length follows the reply.
		return search(environment, operation, transaction, lbresponseCode).get(0);
	}

}
