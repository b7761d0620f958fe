/*
 * Builds a sale intention from a dialog that can combine card, bank slip and electronic transfer
 * payments. The choice lists are filled in initialize, while the text defaults, including a fresh
 * order ID, are set in setInitController. send assembles the customer, address and payment from
 * the form and from fixed test values, then writes them into the shared transaction. It then
 * closes the dialog and lets InitController.send perform the request.
 */
package br.com.tortetec.gateway.sample.controller;

import br.com.tortetec.gateway.sample.GatewayUtil;
import br.com.tortetec.gateway.sample.model.Address;
import br.com.tortetec.gateway.sample.model.BankSlip;
import br.com.tortetec.gateway.sample.model.CardType;
import br.com.tortetec.gateway.sample.model.Customer;
import br.com.tortetec.gateway.sample.model.ElectronicTransfer;
import br.com.tortetec.gateway.sample.model.Payment;
import br.com.tortetec.gateway.sample.model.Provider;
import br.com.tortetec.gateway.sample.model.Transaction;
import br.com.tortetec.gateway.sample.model.card.Card;
import br.com.tortetec.gateway.sample.model.card.InterestType;
import br.com.tortetec.gateway.sample.util.DateConverterGTW;

import java.io.IOException;

import javafx.collections.FXCollections;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.control.Alert;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

public class IntentSaleController implements Controller {

	@FXML
	private TextField textOrderId;

	@FXML
	private TextField textDescription;

	@FXML
	private TextField textAmount;

	@FXML
	private TextField textCustomer;

	@FXML
	private TextField textDocument;

	@FXML
	private CheckBox checkTypeCredit;
	
	@FXML
	private CheckBox checkTypeDebit;

	@FXML
	private ComboBox<Integer> cbInstallments;

	@FXML
	private CheckBox checkCapture;

	@FXML
	private ComboBox<Provider> cbBankslipProvider;

	@FXML
	private DatePicker textExpDate;

	@FXML
	private ComboBox<Provider> cbElectronicTransferProvider;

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
		// Text defaults are set here rather than in initialize, so they are applied when the
		// InitController is handed over, with a newly generated order ID.
		this.initController = initController;

		// Init default values
		textOrderId.setText(GatewayUtil.orderIdGenerator());
		textDescription.setText("Titulo da venda");
		textAmount.setText("1,00");
		textCustomer.setText("Nome Comprador");
		textDocument.setText("1234567890");
	}

	@FXML
	void initialize() {
		System.out.println("IntentSaleController.initialize");
		textExpDate.setConverter(new DateConverterGTW());

		// Payment Methods
		cbBankslipProvider.setItems(FXCollections.observableArrayList(Provider.BRADESCO, Provider.ITAU));
		cbElectronicTransferProvider.setItems(FXCollections.observableArrayList(Provider.BRADESCO, Provider.ITAU));

		// Default payments method values
		cbInstallments.getItems().addAll(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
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

		// Payments Methods
		Payment payment = new Payment();

		// A card entry is added only if at least one card type is ticked. The installments,
		// capture flag and type come from the form, while the interest type and the authenticate
		// value are fixed.
		if (checkTypeCredit.isSelected() || checkTypeDebit.isSelected()) {
			Card card = new Card();
			card.setInterestType(InterestType.INSTALLMENTS_MERCHANT);
			card.setAuthenticate(3);
			card.setInstallments(cbInstallments.getValue());
			card.setCapture(checkCapture.isSelected());

			// Ticking both boxes gives BOTH and ticking one gives that type; the last else-if
			// always matches when reached, because the outer check guarantees that one box is
			// ticked.
			if (checkTypeCredit.isSelected() && checkTypeDebit.isSelected()) {
				card.setType(CardType.BOTH);
			}
			else if (checkTypeCredit.isSelected()) {
				card.setType(CardType.CREDIT);
			}
			else if (checkTypeDebit.isSelected()) {
				card.setType(CardType.DEBIT);
			}
			payment.setCard(card);
		}

		// Choosing a bank slip provider requires an expiration date: without one the dialog says
		// so and stays open.
		if (cbBankslipProvider.getValue() != null) {
			if (textExpDate.getValue() == null) {
				new Alert(Alert.AlertType.INFORMATION, "Informe o vencimento do boleto!").showAndWait();
				// Returning here leaves the transaction untouched, and no request is sent.
				return;
			}
			BankSlip bankSlip = new BankSlip();
			bankSlip.setProvider(cbBankslipProvider.getValue());
			// LocalDate.toString gives the ISO yyyy-MM-dd form, independent of the converter used
			// to display the picker.
			bankSlip.setExpirationDate(textExpDate.getValue().toString());
			bankSlip.setGuarantor("Guarantor");

			payment.setBankSlip(bankSlip);
		}

		// The transfer is optional and independent of the other methods, so one payment can carry
		// a card, a bank slip and a transfer together.
		if (cbElectronicTransferProvider.getValue() != null) {
			ElectronicTransfer electronicTransfer = new ElectronicTransfer();
			electronicTransfer.setProvider(cbElectronicTransferProvider.getValue());

			payment.setElectronicTransfer(electronicTransfer);
		}

		// Transaction
		transaction.setReferenceId(textOrderId.getText());
		// Non-digits are stripped, so the default "1,00" is sent as "100".
		transaction.setAmount(textAmount.getText().replaceAll("[^\\d]", ""));
		transaction.setDescription(textDescription.getText());
		// Test Purpose
		transaction.setPostBackUrl("http://url-notificacao");
		transaction.setPayment(payment);
		transaction.setCustomer(customer);

		// The dialog closes before the request is made, so the results appear in the main window
		// with the form already gone.
		stage.close();

		// For payment
		initController.send();
	}

	public void close(Event event) {
		System.out.println("IntentSaleController.close");
		stage.close();
	}
}
