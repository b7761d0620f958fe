/*
 * Holds the data of one bank slip payment as plain mutable strings plus a Provider, read and
 * written only through the getter and setter pairs below. It has no checks, so any field stays
 * null until set. Payment carries it in its bankSlip field.
 */
package br.com.tortetec.gateway.sample.model;

import java.io.Serializable;

import lombok.ToString;

/**
 * Lombok builds toString from all nine fields, so a field added here shows up in the text form
 * with no extra code.
 */
@ToString
public class BankSlip implements Serializable {

	/**
	 * Dates are kept as text, so no format is checked or parsed; the setter's value comes back
	 * unchanged.
	 */
	private String expirationDate;
	private String emissionDate;
	private String instructions;
	private String guarantor;
	private Provider provider;
	private String url;
	private String providerReference;
	private String providerCode;
	private String providerMessage;
	public String getExpirationDate() {
		return expirationDate;
	}
	public String getEmissionDate() {
		return emissionDate;
	}
	public String getInstructions() {
		return instructions;
	}
	public String getGuarantor() {
		return guarantor;
	}
	public Provider getProvider() {
		return provider;
	}
	public String getUrl() {
		return url;
	}
	public String getProviderReference() {
		return providerReference;
	}
	public String getProviderCode() {
		return providerCode;
	}
	public String getProviderMessage() {
		return providerMessage;
	}
	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}
	public void setEmissionDate(String emissionDate) {
		this.emissionDate = emissionDate;
	}
	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}
	public void setGuarantor(String guarantor) {
		this.guarantor = guarantor;
	}
	public void setProvider(Provider provider) {
		this.provider = provider;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setProviderReference(String providerReference) {
		this.providerReference = providerReference;
	}
	public void setProviderCode(String providerCode) {
		this.providerCode = providerCode;
	}
	public void setProviderMessage(String providerMessage) {
		this.providerMessage = providerMessage;
	}
	
}
