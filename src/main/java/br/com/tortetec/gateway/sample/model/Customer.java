/*
 * Serializable buyer with a nested Address; Lombok generates accessors and a toString that
 * includes the address.
 */
package br.com.tortetec.gateway.sample.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class Customer implements Serializable {

	private String name;
	private String document;
	private String email;
	private Address address;

}
