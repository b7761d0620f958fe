/*
 * Main window controller that drives each gateway operation. A menu action clears the request and
 * response panes, sets the operation and HTTP method, rebuilds the URL bar and opens a
 * per-operation dialog that shares a Transaction. The dialog fills that transaction and calls
 * send. send shows the request JSON, sends it through HttpClient, replaces the transaction with
 * the returned one and displays it, opening a web view when the response carries a payment or
 * tokenization URL. Environment, operation and transaction are shared by all actions, and the URL
 * bar is recomputed from them whenever any of them changes.
 */
package br.com.tortetec.gateway.sample.controller;

import br.com.tortetec.gateway.sample.Environment;
import br.com.tortetec.gateway.sample.GatewayProperties;
import br.com.tortetec.gateway.sample.GatewayUtil;
import br.com.tortetec.gateway.sample.HttpClient;
import br.com.tortetec.gateway.sample.MethodType;
import br.com.tortetec.gateway.sample.Operation;
import br.com.tortetec.gateway.sample.Property;
import br.com.tortetec.gateway.sample.model.Transaction;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import javafx.collections.FXCollections;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.stage.Stage;

public class InitController {

	@FXML
	private TextArea textRequest;

	@FXML
	private TextField txtUrlRequest;

	@FXML
	private TextArea textResponse;

	@FXML
	private ComboBox<MethodType> cbTypeRequest;

	@FXML
	private ChoiceBox<Environment> cbEnvironment;

	@FXML
	private Label lbResponseCode;

	/**
	 * These defaults match the initial combo selections (SANDBOX and POST), so the first setUrlBar
	 * call in initialize has consistent inputs.
	 */
	private Environment environment = Environment.SANDBOX;
	private Operation   operation   = Operation.INTENTION;
	/**
	 * Replaced by each menu action and by send with the gateway's response, so follow-up
	 * operations such as capture read their IDs from the last response.
	 */
	private Transaction transaction = null;
	private Gson gson;

	private Stage stage;

	public void setStage(Stage stage) {
		this.stage = stage;
	}

	public Environment getEnvironment() {
		return environment;
	}

	public Label getLabelResponseCode() {
		return lbResponseCode;
	}

	public void setUrlBar() {
		txtUrlRequest.setText(GatewayUtil.getURL(environment, operation, transaction));
	}
	
	@FXML
	void initialize() {
		System.out.println("InitController.initialize");
		// Pretty printing keeps the JSON in the request and response panes readable; the same
		// instance is shared with dialogs through getGson.
		gson = new GsonBuilder().setPrettyPrinting().create();
		transaction = new Transaction();

		// Credentials from the properties are applied only when both the API and the key are
		// present; otherwise nothing is marked as authenticated here.
		if (GatewayProperties.property(Property.AUTHENTICATION_API) != null && GatewayProperties.property(Property.AUTHENTICATION_KEY) != null) {
			GatewayProperties.setAuthenticationApi(GatewayProperties.property(Property.AUTHENTICATION_API));
			GatewayProperties.setAuthenticationKey(GatewayProperties.property(Property.AUTHENTICATION_KEY));
			GatewayProperties.setAuthenticationSuccessfull(true);
		}

		cbTypeRequest.setItems(FXCollections.observableArrayList(MethodType.POST,MethodType.GET,MethodType.PUT));
		
		cbEnvironment.setTooltip(new Tooltip("Environment"));
		cbEnvironment.setItems(FXCollections.observableArrayList(Environment.SANDBOX,Environment.PRODUCTION));
		cbEnvironment.setValue(Environment.SANDBOX);
		// The listener maps the new selected index back into the environment list and refreshes
		// the URL, so switching environment updates the bar without sending anything.
		cbEnvironment.getSelectionModel().selectedIndexProperty().addListener((observable, oldValue, newValue) -> {
			environment = cbEnvironment.getItems().get(newValue.intValue());
			setUrlBar();
		});
		
		cbTypeRequest.setValue(MethodType.POST);

		setUrlBar();
	}

	public void authentication(Event event) {
		System.out.println("InitController.authentication");
		// Unlike the other actions, this keeps the current operation, URL and panes unchanged and
		// passes the existing transaction.
		Controller.show(this, transaction, stage, "authentication");
	}

	public void intentionSale(Event event) {
		System.out.println("InitController.intentionSale");
		clean();
		
		operation = Operation.INTENTION;
		cbTypeRequest.setValue(MethodType.POST);
		setUrlBar();
		
		transaction = new Transaction();
		Controller.show(this, transaction, stage, "intentionSale");
	}

	public void authorization(Event event) {
		System.out.println("InitController.authorization");
		clean();
		
		operation = Operation.AUTHORIZATION;
		cbTypeRequest.setValue(MethodType.POST);
		setUrlBar();
		
		transaction = new Transaction();
		Controller.show(this, transaction, stage, "authorization");
	}

	public void captura(Event event) {
		System.out.println("InitController.captura");
		clean();
		
		// The new transaction carries only the transaction ID of the previous one, which after a
		// send is the object returned by the gateway, so capture acts on the last transaction
		// sent.
		transaction = new Transaction(transaction.getTransactionId());
		
		operation = Operation.CAPTURE;
		cbTypeRequest.setValue(MethodType.PUT);
		setUrlBar();
		
		Controller.show(this, transaction, stage, "capture");
	}

	public void cancelation(Event event) {
		clean();
		System.out.println("InitController.cancelation");
		// Same carry-over as capture: only the last transaction's ID survives into the
		// cancellation request.
		transaction = new Transaction(transaction.getTransactionId());
		
		operation = Operation.CANCELLATION;
		cbTypeRequest.setValue(MethodType.PUT);
		setUrlBar();
		
		Controller.show(this, transaction, stage, "cancelation");
	}

	public void searchTransactioinId(Event event) {
		System.out.println("InitController.searchTransactioinId");
		clean();
		
		transaction = new Transaction(transaction.getTransactionId());
		
		operation = Operation.SEARCH;
		cbTypeRequest.setValue(MethodType.GET);
		setUrlBar();
		
		Controller.show(this, transaction, stage, "search");
	}

	public void searchOrderId(Event event) {
		System.out.println("InitController.searchOrderId");
		clean();
		
		// The reference ID is read before the transaction is replaced; the new transaction carries
		// it with a limit of 0, and the search dialog can change both values.
		String orderId = transaction.getReferenceId();
		
		transaction = new Transaction();
		transaction.setReferenceId(orderId);
		transaction.setLimit(0);
		
		operation = Operation.SEARCH_BY_ORDERID;
		cbTypeRequest.setValue(MethodType.GET);
		setUrlBar();
		
		Controller.show(this, transaction, stage, "search_order_id");		
	}
	
	public void intentionTokenization(Event event) {
		System.out.println("InitController.intentionTokenization");
		clean();
		
		operation = Operation.TOKENIZATION_FORM;
		cbTypeRequest.setValue(MethodType.POST);
		setUrlBar();
		
		transaction = new Transaction();
		
		Controller.show(this, transaction, stage, "tokenization_form");
	}
	
	public void bankSlip(Event event) {
		System.out.println("InitController.bankSlip");
		clean();
		
		operation = Operation.BANK_SLIP;
		cbTypeRequest.setValue(MethodType.POST);
		setUrlBar();
		
		transaction = new Transaction();
		Controller.show(this, transaction, stage, "bankslip");
	}
	
	public void electronicTransfer(Event event) {
		System.out.println("InitController.search");
		clean();
		
		operation = Operation.ELECTRONIC_TRANSFER;
		cbTypeRequest.setValue(MethodType.POST);
		setUrlBar();
		
		transaction = new Transaction();
		Controller.show(this, transaction, stage, "electronicTransfer");
	}

	public void send() throws IOException {
		
		// Capture, cancellation and both searches leave the request pane empty, so only operations
		// that post a body show it here.
		if (!(operation.equals(Operation.CAPTURE) || operation.equals(Operation.CANCELLATION) || operation.equals(Operation.SEARCH) || operation.equals(Operation.SEARCH_BY_ORDERID))) {
			textRequest.setText(gson.toJson(transaction));	
		}
		
		// From here on the field holds the returned transaction, which initWebView and the panes
		// below read and which later actions reuse for IDs.
		transaction = HttpClient.getInstance().send(environment, operation, transaction, lbResponseCode);
		
		initWebView();
		
		// For tokenization only the tokenization part of the response is shown, and it is placed
		// in both panes.
		if (Operation.TOKENIZATION_FORM == operation || Operation.TOKENIZATION == operation) {
			// Replace request with response view
			textRequest.setText(gson.toJson(transaction.getTokenization()));
			textResponse.setText(gson.toJson(transaction.getTokenization()));
		}
		else {
			textResponse.setText(gson.toJson(transaction));	
		}
	}

	/**
	 * Picks the URL to open from the response according to the operation: the bank slip URL, the
	 * electronic transfer URL, the transaction URL for an intention sale, or the tokenization form
	 * URL. Other operations leave it null, and then no web view opens.
	 */
	private void initWebView() {
		String url = null;
		if (operation.equals(Operation.BANK_SLIP)) {
			url = transaction.getPayment().getBankSlip().getUrl();
		}
		if (operation.equals(Operation.ELECTRONIC_TRANSFER)) {
			url = transaction.getPayment().getElectronicTransfer().getUrl();
		}
		if (operation.equals(Operation.INTENTION)) {
			url = transaction.getUrl();
		}
		if (operation == Operation.TOKENIZATION_FORM) {
			url = transaction.getTokenization().getUrl();
		}
		if (url != null) {
			WebViewController.start(stage, url);
		}
	}

	public TextArea getTextRequest() {
		return textRequest;
	}

	public TextArea getTextResponse() {
		return textResponse;
	}

	/**
	 * Called at the start of each operation action so output from a previous request does not stay
	 * next to the new URL.
	 */
	private void clean() {
		textRequest.setText("");
		textResponse.setText("");
		lbResponseCode.setText("");
	}

	public Gson getGson() {
		return gson;
	}
}
