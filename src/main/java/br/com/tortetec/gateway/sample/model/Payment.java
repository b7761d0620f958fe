/*
 * Groups the three payment options a Transaction can carry: card, bank slip and electronic
 * transfer. Each is a separate nullable field with plain accessors. Nothing here forces exactly
 * one to be set, so readers must check which are non-null.
 */
package br.com.tortetec.gateway.sample.model;

import br.com.tortetec.gateway.sample.model.card.Card;

import java.io.Serializable;

import lombok.ToString;

@ToString
public class Payment implements Serializable {

	private Card card;
	private BankSlip bankSlip;
	private ElectronicTransfer electronicTransfer;
	public Card getCard() {
		return card;
	}
	public BankSlip getBankSlip() {
		return bankSlip;
	}
	public ElectronicTransfer getElectronicTransfer() {
		return electronicTransfer;
	}
	public void setCard(Card card) {
		this.card = card;
	}
	public void setBankSlip(BankSlip bankSlip) {
		this.bankSlip = bankSlip;
	}
	public void setElectronicTransfer(ElectronicTransfer electronicTransfer) {
		this.electronicTransfer = electronicTransfer;
	}
	
}
