/*
 * Carries one payment request through the gateway, together with its result status. It holds
 * identifiers, postback and redirect URLs, the amount and description, the customer and the
 * Payment with its card, slip or transfer option. It also holds the status, error data and
 * tokenization data. All fields are mutable, and plain getter and setter pairs reach them with no
 * checks, so any of them can be null. The amount and dates stay as unparsed strings. The
 * hand-written toString prints only some of the fields.
 */
package br.com.tortetec.gateway.sample.model;

import br.com.tortetec.gateway.sample.model.card.Tokenization;

import java.io.Serializable;

/**
 * Classe de requisicao de pagamento
 */
public class Transaction implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized forms readable across builds as long as it stays
	 * unchanged, even when members change compatibly.
	 */
	private static final long serialVersionUID = -8185780031788482824L;

	private String transactionId;

	private String referenceId;

	private String postBackUrl;

	private String redirectUrl;
	
	/**
	 * The amount is text; no numeric format or scale is checked here, so callers must parse it
	 * themselves.
	 */
	private String amount;

	private String description;
	
	/**
	 * The expiration and transaction dates are strings too, returned exactly as set.
	 */
	private String dtExpiration;

	private Customer customer;
	
	private Payment payment;

	private String dtTransaction;

	private StatusTransacaoGatewayEnum status;

	private String url;

	/**
	 * A boxed Integer, so an unset limit is null rather than 0, and unboxing it without a check
	 * throws NullPointerException.
	 */
	private Integer limit;
	
	private ErrorGtw errorGtw;
	
	private Tokenization tokenization;
	

	/**
	 * Leaves every field null.
	 */
	public Transaction() {
	}

	/**
	 * Sets only transactionId; everything else stays null until the setters fill it.
	 */
	public Transaction(final String transactionId) {
		this.transactionId = transactionId;
	}

	/**
	 * Leaves out dtExpiration, dtTransaction, limit, errorGtw and tokenization. Customer and
	 * payment print through their own toString, and for Payment that is the Lombok one, which
	 * nests card, bankSlip and electronicTransfer.
	 */
	@Override
	public String toString() {
		return "Transaction{" +
				"transactionId='" + transactionId + '\'' +
				", referenceId='" + referenceId + '\'' +
				", postBackUrl='" + postBackUrl + '\'' +
				", redirectUrl='" + redirectUrl + '\'' +
				", amount='" + amount + '\'' +
				", description='" + description + '\'' +
				", customer=" + customer +
				", payment=" + payment +
				", url='" + url + '\'' +
				", status=" + status +
				'}';
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getReferenceId() {
		return referenceId;
	}

	public String getPostBackUrl() {
		return postBackUrl;
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public String getAmount() {
		return amount;
	}

	public String getDescription() {
		return description;
	}

	public String getDtExpiration() {
		return dtExpiration;
	}

	public Customer getCustomer() {
		return customer;
	}

	public Payment getPayment() {
		return payment;
	}

	public String getDtTransaction() {
		return dtTransaction;
	}

	public StatusTransacaoGatewayEnum getStatus() {
		return status;
	}

	public String getUrl() {
		return url;
	}

	public Integer getLimit() {
		return limit;
	}

	public ErrorGtw getErrorGtw() {
		return errorGtw;
	}

	public Tokenization getTokenization() {
		return tokenization;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public void setPostBackUrl(String postBackUrl) {
		this.postBackUrl = postBackUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDtExpiration(String dtExpiration) {
		this.dtExpiration = dtExpiration;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public void setPayment(Payment payment) {
		this.payment = payment;
	}

	public void setDtTransaction(String dtTransaction) {
		this.dtTransaction = dtTransaction;
	}

	public void setStatus(StatusTransacaoGatewayEnum status) {
		this.status = status;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setLimit(Integer limit) {
		this.limit = limit;
	}

	public void setErrorGtw(ErrorGtw errorGtw) {
		this.errorGtw = errorGtw;
	}

	public void setTokenization(Tokenization tokenization) {
		this.tokenization = tokenization;
	}
}
