/*
 * Checks how GatewayUtil builds request URLs: the environment's base plus /v1, then the
 * operation's path, with {{…}} placeholders filled from a transaction or from a single string.
 */
package br.com.tortetec.gateway.sample;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.tortetec.gateway.sample.model.Transaction;

import org.junit.jupiter.api.Test;

class GatewayUtilTest {

	private final String sandbox = Environment.SANDBOX.getUrl() + "/v1";
	private final String production = Environment.PRODUCTION.getUrl() + "/v1";

	@Test
	void transactionIdFillsItsPlaceholderOrLeavesIt() {
		assertEquals(production + "/transactions/abc/capture", GatewayUtil.getURL(Environment.PRODUCTION, Operation.CAPTURE, new Transaction("abc")));
		// An empty transaction id fills nothing, so the {{transactionId}} placeholder stays in the
		// URL rather than leaving an empty path segment.
		assertEquals(sandbox + "/transactions/{{transactionId}}", GatewayUtil.getURL(Environment.SANDBOX, Operation.SEARCH, new Transaction("")));
	}

	@Test
	void orderIdAndLimitFillTheirPlaceholders() {
		Transaction transaction = new Transaction();
		transaction.setReferenceId("12");
		transaction.setLimit(5);
		assertEquals(sandbox + "/transactions?orderId=12&limit=5", GatewayUtil.getURL(Environment.SANDBOX, Operation.SEARCH_BY_ORDERID, transaction));
	}

	@Test
	void sandboxOnlyFormFillsOnePlaceholderFromTheParameter() {
		// The forms without an environment build on the sandbox base.
		assertEquals(sandbox + "/intention", GatewayUtil.getURL(Operation.INTENTION));
		assertEquals(sandbox + "/transactions/abc/void", GatewayUtil.getURL(Operation.CANCELLATION, "abc"));
		// Given one string, only orderId is filled; {{limit}} stays as written.
		assertEquals(sandbox + "/transactions?orderId=12&limit={{limit}}", GatewayUtil.getURL(Operation.SEARCH_BY_ORDERID, "12"));
	}
}
