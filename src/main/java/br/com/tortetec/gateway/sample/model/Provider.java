/*
 * Payment providers named by BankSlip and ElectronicTransfer; they carry no numeric code.
 */
package br.com.tortetec.gateway.sample.model;

public enum Provider {
	CIELO, REDECARD, BRADESCO, ITAU, GETNET;
}
