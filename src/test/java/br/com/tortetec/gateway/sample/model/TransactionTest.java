/*
 * Writes a Transaction with Java serialization, filled with a customer and address, a card, a bank
 * slip, an electronic transfer and an ErrorGtw. Writing throws NotSerializableException if any
 * nested part is not Serializable, and the copy read back must keep the transfer's provider.
 */
package br.com.tortetec.gateway.sample.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.tortetec.gateway.sample.model.card.Card;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

class TransactionTest {

	@Test
	void aTransactionWithEveryPartIsSerialized() throws Exception {
		Customer customer = new Customer();
		customer.setAddress(new Address());
		ElectronicTransfer electronicTransfer = new ElectronicTransfer();
		electronicTransfer.setProvider(Provider.ITAU);
		Payment payment = new Payment();
		payment.setCard(new Card());
		payment.setBankSlip(new BankSlip());
		payment.setElectronicTransfer(electronicTransfer);
		Transaction transaction = new Transaction("id");
		transaction.setCustomer(customer);
		transaction.setPayment(payment);
		transaction.setErrorGtw(new ErrorGtw("401", "request not worked"));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(transaction);
		}
		// Reads from the same bytes, so the copy comes only from what was written.
		Transaction read = (Transaction) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(Provider.ITAU, read.getPayment().getElectronicTransfer().getProvider());
	}
}
