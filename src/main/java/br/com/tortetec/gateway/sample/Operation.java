package br.com.tortetec.gateway.sample;

/**
 * Each gateway call with its HTTP verb and the URI template that is appended after the version
 * segment. Placeholders in double braces are filled by GatewayUtil.getURL. Several operations
 * share POST /transactions and differ only in the body sent.
 */
public enum Operation {

	INTENTION(MethodType.POST, "/intention"), 
	AUTHORIZATION(MethodType.POST, "/transactions"),
	CAPTURE(MethodType.PUT, "/transactions/{{transactionId}}/capture"),
	CANCELLATION(MethodType.PUT, "/transactions/{{transactionId}}/void"),
	SEARCH(MethodType.GET, "/transactions/{{transactionId}}"), 
	/**
	 * Both placeholders are filled from the transaction, the order id from referenceId and the
	 * limit from getLimit.
	 */
	SEARCH_BY_ORDERID(MethodType.GET, "/transactions?orderId={{orderId}}&limit={{limit}}"), 
	BANK_SLIP(MethodType.POST, "/transactions"), 
	ELECTRONIC_TRANSFER(MethodType.POST, "/transactions"),
	TOKENIZATION(MethodType.POST, "/tokenization"),
	TOKENIZATION_FORM(MethodType.POST, "/tokenization/intention");

	private MethodType method;
	private String uri;

	Operation(MethodType method, String uri) {
		this.method = method;
		this.uri = uri;
	}

	public MethodType getMethod() {
		return method;
	}

	public String getUri() {
		return uri;
	}
	
}
