/*
 * Prepares a request for the tokenization form. The dialog takes an order ID and an optional card
 * brand, and send places them in a new Tokenization on the shared transaction before
 * InitController.send performs the request. In sandbox, a generated order ID is prefilled when the
 * InitController arrives.
 */
package br.com.tortetec.gateway.sample.controller;

import br.com.tortetec.gateway.sample.Environment;
import br.com.tortetec.gateway.sample.GatewayUtil;
import br.com.tortetec.gateway.sample.model.Transaction;
import br.com.tortetec.gateway.sample.model.card.CardInfo;
import br.com.tortetec.gateway.sample.model.card.Tokenization;
import br.com.tortetec.gateway.sample.util.NumericTextFieldListener;

import java.io.IOException;

import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

public class IntentionTokenizationController implements Controller {


	@FXML
	private TextField textOrderId;
	@FXML
	private ComboBox<String> cbBrand;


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
		if (this.initController.getEnvironment().equals(Environment.SANDBOX)) {
			textOrderId.setText(GatewayUtil.orderIdGenerator());
		}
	}

	@FXML
	void initialize() {
		System.out.println("IntentionTokenizationController.initialize");
		cbBrand.getItems().addAll("TODOS","VISA","MASTERCARD","DINERS","ELO","AURA","JBC","DISCOVER","AMEX");
		cbBrand.getSelectionModel().select(0);
				
		NumericTextFieldListener.addListener(textOrderId);
	}

	public void send(Event event) throws IOException {
		// A fresh Tokenization replaces any earlier one, so a repeated send does not keep a
		// previous brand.
		transaction.setTokenization(new Tokenization());
		transaction.getTokenization().setReferenceId(textOrderId.getText());

		// Test Purpose
		transaction.getTokenization().setPostBackUrl("http://url-notificacao");
		
		if (!"TODOS".equalsIgnoreCase(cbBrand.getSelectionModel().getSelectedItem())) {
			CardInfo cardInfo = new CardInfo();
			cardInfo.setBrand(cbBrand.getValue());
			transaction.getTokenization().setCardInfo(cardInfo);
		}
		
		stage.close();
		
		// For payment
		initController.send();
	}

	public void close(Event event) {
		System.out.println("IntentionTokenizationController.close");
		stage.close();
	}
}
