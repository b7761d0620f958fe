/*
 * Dialog for a bank slip payment. initialize fills every field with defaults in every environment:
 * a generated order id, sample text, a due date ten days ahead and sample buyer data. send builds
 * a customer with a fixed address, a bank slip and a payment, writes them into the shared
 * transaction, closes the dialog and calls InitController.send.
 */
package br.com.tortetec.gateway.sample.controller;

import br.com.tortetec.gateway.sample.GatewayUtil;
import br.com.tortetec.gateway.sample.model.Address;
import br.com.tortetec.gateway.sample.model.BankSlip;
import br.com.tortetec.gateway.sample.model.Customer;
import br.com.tortetec.gateway.sample.model.Payment;
import br.com.tortetec.gateway.sample.model.Provider;
import br.com.tortetec.gateway.sample.model.Transaction;
import br.com.tortetec.gateway.sample.util.DateConverterGTW;
import br.com.tortetec.gateway.sample.util.NumericTextFieldListener;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import javafx.collections.FXCollections;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.control.Alert;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

public class BankslipController implements Controller {

	DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.forLanguageTag("pt-BR"));

	@FXML
	private TextField textOrderId;
	@FXML
	private TextField textDescription;
	@FXML
	private TextField textAmount;
	@FXML
	private ComboBox<Provider> cbBankslipProvider;
	@FXML
	private DatePicker textExpDate;
	@FXML
	private TextField textCustomer;
	@FXML
	private TextField textDocument;

	private Stage stage;

	InitController initController;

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
		System.out.println("BankslipController.initialize");

		// The picker's text is converted to and from dates through DateConverterGTW.
		this.textExpDate.setConverter(new DateConverterGTW());

		this.textOrderId.setText(GatewayUtil.orderIdGenerator());
		this.textDescription.setText("Mouse");
		// After digit stripping in send this default is sent as "100".
		this.textAmount.setText("1,00");

		// Only two providers are offered, and the first one is preselected.
		this.cbBankslipProvider.setItems(FXCollections.observableArrayList(Provider.BRADESCO, Provider.ITAU));
		this.cbBankslipProvider.setValue(Provider.BRADESCO);
		LocalDate dataAtual = LocalDate.now();
		// The default due date is ten days after today: if the dialog is opened on the 1st of a
		// month, the picker shows the 11th.
		this.textExpDate.setValue(dataAtual.plusDays(10));
		this.textCustomer.setText("Nome Comprador");
		this.textDocument.setText("1234567890");

		// The document field gets the same text listener as the numeric fields in the card dialog.
		NumericTextFieldListener.addListener(textDocument);
	}

	public void send(Event event) throws IOException {
		Customer customer = new Customer();
		customer.setName(this.textCustomer.getText());
		customer.setDocument(this.textDocument.getText());
		// The email and the whole address are fixed sample values, not taken from the form.
		customer.setEmail("buyer@example.com");

		Address address = new Address();
		address.setAddress("Rua Exemplo");
		address.setNumber("100");
		address.setDistrict("Bairro Exemplo");
		address.setZipcode("00000000");
		address.setCity("Sao Paulo");
		address.setState("SP");

		customer.setAddress(address);

		if (this.textExpDate.getValue() == null) {
			new Alert(Alert.AlertType.INFORMATION, "Informe o vencimento do boleto!").showAndWait();
			return;
		}

		BankSlip bankSlip = new BankSlip();
		bankSlip.setProvider(this.cbBankslipProvider.getValue());
		// LocalDate.toString yields ISO year-month-day text, whatever format the picker uses for
		// display.
		bankSlip.setExpirationDate(this.textExpDate.getValue().toString());
		bankSlip.setGuarantor("Guarantor");

		Payment payment = new Payment();
		payment.setBankSlip(bankSlip);

		this.transaction.setReferenceId(this.textOrderId.getText());
		// Non-digits are stripped as in the card dialog, so "1,00" is sent as "100".
		this.transaction.setAmount(this.textAmount.getText().replaceAll("[^\\d]", ""));
		this.transaction.setDescription(this.textDescription.getText());
		this.transaction.setCustomer(customer);
		this.transaction.setPayment(payment);

		// The dialog closes first, then InitController sends the shared transaction.
		this.stage.close();
		this.initController.send();

	}

	public void close(Event event) {
		System.out.println("BankslipController.close");
		stage.close();
	}

}
