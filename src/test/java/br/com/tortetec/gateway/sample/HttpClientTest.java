package br.com.tortetec.gateway.sample;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.tortetec.gateway.sample.model.Transaction;

import javafx.scene.control.Label;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An answer other than 200 or 201 becomes a transaction that carries the code in an ErrorGtw.
 */
class HttpClientTest {

	@BeforeAll
	static void startGateway() throws Exception {
		Fx.start();
		GatewayProperties.setAuthenticationApi(GatewayProperties.property(Property.AUTHENTICATION_API));
		GatewayProperties.setAuthenticationKey(GatewayProperties.property(Property.AUTHENTICATION_KEY));
	}

	@Test
	void refusedCredentialsAnswer401() throws Exception {
		Label responseCode = new Label();
		GatewayProperties.setAuthenticationKey("wrong-key");
		try {
			Transaction answer = HttpClient.getInstance().send(Environment.SANDBOX, Operation.AUTHORIZATION, new Transaction(), responseCode);
			assertEquals("401", answer.getErrorGtw().getCode());
			assertEquals("401", responseCode.getText());
		} finally {
			// GatewayProperties is static and shared by every test, so the accepted key is
			// restored even when an assertion fails; otherwise later sends would get 401.
			GatewayProperties.setAuthenticationKey(GatewayProperties.property(Property.AUTHENTICATION_KEY));
		}
	}

	@Test
	void unknownTransactionAnswers404() throws Exception {
		Transaction answer = HttpClient.getInstance().send(Environment.SANDBOX, Operation.SEARCH, new Transaction("unknown"), new Label());
		assertEquals("404", answer.getErrorGtw().getCode());
	}
}
