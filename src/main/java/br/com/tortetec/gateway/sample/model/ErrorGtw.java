package br.com.tortetec.gateway.sample.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.ToString;

/**
 * Error of a request that the gateway did not answer with success: the status code and a message.
 */
@Getter
@ToString
public class ErrorGtw implements Serializable {

	private String code;
	private String message;

	public ErrorGtw(String code, String message) {
		this.code = code;
		this.message = message;
	}

}
