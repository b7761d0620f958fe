/*
 * Holds the provider, its reference and a URL for an electronic transfer payment, with plain
 * accessors and no checks. Payment carries it in its electronicTransfer field, and Lombok builds
 * toString from the three fields.
 */
package br.com.tortetec.gateway.sample.model;

import java.io.Serializable;

import lombok.ToString;

@ToString
public class ElectronicTransfer implements Serializable {

	private Provider provider;
	private String providerReference;
	private String url;
	public Provider getProvider() {
		return provider;
	}
	public String getProviderReference() {
		return providerReference;
	}
	public String getUrl() {
		return url;
	}
	public void setProvider(Provider provider) {
		this.provider = provider;
	}
	public void setProviderReference(String providerReference) {
		this.providerReference = providerReference;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
