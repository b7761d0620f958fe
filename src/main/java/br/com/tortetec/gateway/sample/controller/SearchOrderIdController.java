/*
 * Runs a search by order ID, with a result limit chosen on a slider. Unlike the other dialogs it
 * does not call InitController.send. Instead it writes the request JSON itself, calls
 * HttpClient.search and puts the returned list into the main window's response pane, leaving the
 * shared transaction as the request.
 */
package br.com.tortetec.gateway.sample.controller;

import br.com.tortetec.gateway.sample.Environment;
import br.com.tortetec.gateway.sample.HttpClient;
import br.com.tortetec.gateway.sample.Operation;
import br.com.tortetec.gateway.sample.model.Transaction;

import java.io.IOException;
import java.util.List;

import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

public class SearchOrderIdController implements Controller {

	@FXML
	private TextField textOrderId;
	
	@FXML
	private Label lbSlider;

	@FXML
	private Slider slider;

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
			textOrderId.setText(transaction.getReferenceId());
		}
	}

	@FXML
	void initialize() {
		System.out.println("SearchController.initialize");

		slider.valueProperty().addListener((observable, oldValue, newValue) -> {
			// The label shows the slider value truncated to an int, so 7.8 shows 7, which matches
			// the cast used for the limit in send.
			lbSlider.textProperty().setValue(String.valueOf((int) slider.getValue()));
		});
	}

	public void send(Event event) throws IOException {
		transaction.setReferenceId(textOrderId.getText());
		transaction.setLimit((int) slider.getValue());
		initController.setUrlBar();
		
		stage.close();

		// The request pane is filled here, because InitController.send, which normally does this,
		// is not used on this path.
		initController.getTextRequest().setText(initController.getGson().toJson(transaction));
		
		// The search returns a list rather than a single transaction, so it is serialized straight
		// into the response pane, and no web view is opened.
		List<Transaction> transactions = HttpClient.getInstance().search(initController.getEnvironment(), Operation.SEARCH_BY_ORDERID, transaction, initController.getLabelResponseCode());
		initController.getTextResponse().setText(initController.getGson().toJson(transactions));
	}

	public void close(Event event) {
		System.out.println("SearchController.close");
		stage.close();
	}
}
