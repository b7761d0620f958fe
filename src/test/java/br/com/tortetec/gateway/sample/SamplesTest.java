package br.com.tortetec.gateway.sample;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.tortetec.gateway.sample.model.StatusTransacaoGatewayEnum;
import br.com.tortetec.gateway.sample.model.Transaction;
import br.com.tortetec.gateway.sample.simple.Authorization;
import br.com.tortetec.gateway.sample.simple.Bankslip;
import br.com.tortetec.gateway.sample.simple.SaleIntention;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The command-line samples: what each prints is the gateway's reply to its request.
 */
class SamplesTest {

	@BeforeAll
	static void startGateway() throws Exception {
		Fx.start();
	}

	@Test
	void authorizationPrintsTheAuthorizedCard() throws Exception {
		Transaction reply = run(Authorization::main);
		assertEquals("123456", reply.getReferenceId());
		assertEquals(StatusTransacaoGatewayEnum.AUTORIZADA, reply.getStatus());
	}

	@Test
	void bankslipPrintsThePendingSlipWithItsPage() throws Exception {
		Transaction reply = run(Bankslip::main);
		assertEquals(StatusTransacaoGatewayEnum.PENDENTE_DE_CONFIRMACAO, reply.getStatus());
		assertTrue(reply.getPayment().getBankSlip().getUrl().startsWith(Environment.SANDBOX.getUrl()));
	}

	@Test
	void saleIntentionPrintsTheIntentionWithItsPage() throws Exception {
		Transaction reply = run(SaleIntention::main);
		assertEquals("19893211234", reply.getReferenceId());
		assertTrue(reply.getUrl().startsWith(Environment.SANDBOX.getUrl()));
	}

	/**
	 * Matches main's signature, so a method reference such as Authorization::main fits and may
	 * throw checked exceptions.
	 */
	private interface Sample {
		void main(String[] args) throws Exception;
	}

	private Transaction run(Sample sample) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			sample.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// the reply is the sample's last line; the stand-in gateway logs to the same output
		String[] lines = printed.toString().split("\\R");
		return new Gson().fromJson(lines[lines.length - 1], Transaction.class);
	}
}
