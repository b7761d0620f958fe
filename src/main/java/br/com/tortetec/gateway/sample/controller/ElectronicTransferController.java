/*
 * Collects an electronic bank transfer order in a dialog and hands it to the main window for
 * sending. The fields are prefilled in initialize, and the dialog's stage, the shared transaction
 * and the InitController arrive through the Controller setters. On send, the form values plus
 * fixed test customer and address data are written into that shared transaction. The dialog then
 * closes and InitController.send posts the transaction and shows the result.
 */
package br.com.tortetec.gateway.sample.controller;

import br.com.tortetec.gateway.sample.GatewayUtil;
import br.com.tortetec.gateway.sample.model.Address;
import br.com.tortetec.gateway.sample.model.Customer;
import br.com.tortetec.gateway.sample.model.ElectronicTransfer;
import br.com.tortetec.gateway.sample.model.Payment;
import br.com.tortetec.gateway.sample.model.Provider;
import br.com.tortetec.gateway.sample.model.Transaction;
import br.com.tortetec.gateway.sample.util.NumericTextFieldListener;

import java.io.IOException;

import javafx.collections.FXCollections;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

public class ElectronicTransferController implements Controller {

	@FXML
	private TextField textOrderId;

	@FXML
	private TextField textDescription;

	@FXML
	private TextField textAmount;

	@FXML
	private ComboBox<Provider> electronicTransferProvider;

	@FXML
	private TextField textCustomer;

	@FXML
	private TextField textDocument;

	private Stage stage;

	/**
	 * Package-private and set through setInitController; send calls back into it, so the setter
	 * must have run before the send button is used.
	 */
	InitController initController;
	/**
	 * The same Transaction object InitController holds; send fills it in place rather than
	 * returning a new one, which is how InitController sees the values.
	 */
	private Transaction transaction;

	@Override
	public void setStage(Stage stage) {
		this.stage = stage;
	}

	@Override
	public void setTransaction(Transaction transaction) {
		this.transaction = transaction;
	}

	@Override
	public void setInitController(InitController initController) {
		this.initController = initController;
	}

	@FXML
	void initialize() {
		System.out.println("ElectronicTransferController.initialize");
		textOrderId.setText(GatewayUtil.orderIdGenerator());
		textDescription.setText("Mouse");
		textAmount.setText("1,00");
		electronicTransferProvider.setItems(FXCollections.observableArrayList(Provider.BRADESCO, Provider.ITAU));
		electronicTransferProvider.setValue(Provider.BRADESCO);
		textCustomer.setText("Nome Comprador");
		textDocument.setText("1234567890");

		NumericTextFieldListener.addListener(textDocument);
	}

	public void send(Event event) throws IOException {
		// Customer
		Customer customer = new Customer();
		customer.setName(textCustomer.getText());
		customer.setDocument(textDocument.getText());
		// Test Purpose
		customer.setEmail("buyer@example.com");

		Address address = new Address();
		address.setAddress("Rua Exemplo");
		address.setNumber("100");
		// Test Purpose
		address.setDistrict("Bairro Exemplo");
		address.setZipcode("00000000");
		address.setCity("Sao Paulo");
		address.setState("SP");

		customer.setAddress(address);

		// Payment
		ElectronicTransfer electronicTransfer = new ElectronicTransfer();
		electronicTransfer.setProvider(electronicTransferProvider.getValue());

		// This payment carries only the transfer; no card or bank slip is set.
		Payment payment = new Payment();
		payment.setElectronicTransfer(electronicTransfer);

		// Transaction
		transaction.setReferenceId(textOrderId.getText());
		// Every non-digit is stripped, so "1,00" becomes "100" and "1.234,56" becomes "123456".
		transaction.setAmount(textAmount.getText().replaceAll("[^\\d]", ""));
		transaction.setDescription(textDescription.getText());
		transaction.setCustomer(customer);
		transaction.setPayment(payment);

		// Closing first means the dialog is gone before the request runs and the main window shows
		// the request, the response and any web view.
		stage.close();

		// For payment
		initController.send();
	}

	public void close(Event event) {
		System.out.println("ElectronicTransferController.close");
		stage.close();
	}
}
