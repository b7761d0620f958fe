/*
 * Serializable postal address of a customer; Lombok generates getters, setters and a toString for
 * its string fields.
 */
package br.com.tortetec.gateway.sample.model;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class Address implements Serializable {

	private String address;
	private String number;
	private String district;
	private String zipcode;
	private String city;
	private String state;

}
