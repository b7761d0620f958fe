/*
 * Collects a transaction ID for an operation on an existing transaction. The ID is written into
 * the shared transaction, the main URL bar is refreshed, and InitController.send performs the
 * request.
 */
package br.com.tortetec.gateway.sample.controller;

import br.com.tortetec.gateway.sample.Environment;
import br.com.tortetec.gateway.sample.model.Transaction;

import java.io.IOException;

import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

public class SearchController implements Controller {

	@FXML
	private TextField textTransactionId;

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
		// Reads the transaction, so setTransaction must run before this; in sandbox the ID carried
		// over from the previous response is prefilled.
		this.initController = initController;
		if (this.initController.getEnvironment().equals(Environment.SANDBOX)) {
			textTransactionId.setText(transaction.getTransactionId());
		}
	}

	@FXML
	void initialize() {
		System.out.println("SearchController.initialize");
	}

	public void send(Event event) throws IOException {
		transaction.setTransactionId(textTransactionId.getText());
		// The URL is refreshed only after the ID is set, so the bar reflects the typed ID.
		initController.setUrlBar();

		stage.close();

		initController.send();
	}

	public void close(Event event) {
		System.out.println("SearchController.close");
		stage.close();
	}
}
