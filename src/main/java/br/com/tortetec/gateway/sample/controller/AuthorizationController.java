/*
 * Dialog that collects a credit card authorization. FXML loading runs initialize first, which
 * fills the combo boxes. Controller.show then calls setTransaction and setInitController, and the
 * latter prefills sandbox sample data. send wraps the fields in customer, card and payment objects
 * and writes them into the shared transaction. It then closes the dialog and asks InitController
 * to send the request.
 */
package br.com.tortetec.gateway.sample.controller;

import br.com.tortetec.gateway.sample.Environment;
import br.com.tortetec.gateway.sample.GatewayUtil;
import br.com.tortetec.gateway.sample.model.CardType;
import br.com.tortetec.gateway.sample.model.Customer;
import br.com.tortetec.gateway.sample.model.Payment;
import br.com.tortetec.gateway.sample.model.Transaction;
import br.com.tortetec.gateway.sample.model.card.Card;
import br.com.tortetec.gateway.sample.model.card.CardInfo;
import br.com.tortetec.gateway.sample.model.card.CardSimulator;
import br.com.tortetec.gateway.sample.model.card.InterestType;
import br.com.tortetec.gateway.sample.util.NumericTextFieldListener;

import java.io.IOException;

import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

public class AuthorizationController implements Controller {

	@FXML
	private TextField textOrderId;
	@FXML
	private TextField textDescription;
	@FXML
	private TextField textAmount;
	@FXML
	private TextField textNumber;
	@FXML
	private ComboBox<String> cbBrand;
	@FXML
	private ComboBox<Integer> cbInstallments;
	@FXML
	private CheckBox checkCapture;

	private Stage stage;

	private InitController initController;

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
		// Needs a non-null environment; only the sandbox gets the test card number, a fresh order
		// id and sample values.
		if (this.initController.getEnvironment().equals(Environment.SANDBOX)) {
			this.textNumber.setText(CardSimulator.AUTORIZADA.getCard());
			this.textOrderId.setText(GatewayUtil.orderIdGenerator());
			this.textDescription.setText("Mouse");
			this.textAmount.setText("100");
		}
	}

	@FXML
    void initialize() {
        System.out.println("AuthorizationController.initialize");

        // The first brand is preselected so getValue in send is never null unless the user clears
        // it.
        this.cbBrand.getItems().addAll("VISA", "MASTERCARD", "DINERS", "ELO", "AURA", "JBC", "DISCOVER", "AMEX", "HIPER", "HIPERCARD");
        this.cbBrand.getSelectionModel().select(0);
        // Installments 1 to 12 are offered, with 1 selected by default.
        this.cbInstallments.getItems().addAll(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);
        this.cbInstallments.getSelectionModel().select(0);
        NumericTextFieldListener.addListener(textOrderId);
        NumericTextFieldListener.addListener(textNumber);
    }

	public void send(Event event) throws IOException {
		// Buyer name and document are fixed sample values, not taken from the form.
		Customer customer = new Customer();
		customer.setName("COMPRADOR TESTE");
		customer.setDocument("23650403811");

		CardInfo cardInfo = new CardInfo();
		cardInfo.setBrand(this.cbBrand.getValue());
		cardInfo.setNumber(this.textNumber.getText());
		// Expiry date and CVV are fixed; only brand and number come from the form.
		cardInfo.setExpirationMonth("04");
		cardInfo.setExpirationYear("2020");
		cardInfo.setCvv("434");

		Card card = new Card();
		card.setType(CardType.CREDIT);
		// The checkbox value is passed on as the card's capture flag.
		card.setCapture(this.checkCapture.isSelected());
		card.setInstallments(this.cbInstallments.getValue());
		card.setInterestType(InterestType.INSTALLMENTS_MERCHANT);
		// Fixed values sent with every authorization from this dialog.
		card.setAuthenticate(3);
		card.setSaveCard(false);
		card.setCardInfo(cardInfo);

		Payment payment = new Payment();
		payment.setCard(card);

		this.transaction.setReferenceId(this.textOrderId.getText());
		this.transaction.setPostBackUrl("http://url-notificacao");
		// Every non-digit is removed, so "1,00" becomes "100" and "100" stays "100"; the amount is
		// sent as a digits-only string.
		this.transaction.setAmount(this.textAmount.getText().replaceAll("[^\\d]", ""));
		this.transaction.setDescription(this.textDescription.getText());
		this.transaction.setCustomer(customer);
		this.transaction.setPayment(payment);

		// The dialog closes before the request runs; InitController.send works on the same
		// transaction object passed in through setTransaction.
		this.stage.close();
		this.initController.send();

	}

	public void close(Event event) {
		System.out.println("AuthorizationController.close");
		stage.close();
	}

}
