/*
 * Dialog that asks for the id of the transaction to void. In the sandbox, the id already on the
 * shared transaction is shown as the default. send writes the typed id back, refreshes the URL bar
 * on InitController, closes the dialog and sends the request.
 */
package br.com.tortetec.gateway.sample.controller;

import br.com.tortetec.gateway.sample.Environment;
import br.com.tortetec.gateway.sample.model.Transaction;

import java.io.IOException;

import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

public class CancelationController implements Controller {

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
        this.initController = initController;
        if (this.initController.getEnvironment().equals(Environment.SANDBOX)) {
            // Reads the transaction here, which works because Controller.show calls setTransaction
            // before setInitController.
            this.textTransactionId.setText(this.transaction.getTransactionId());
        }
    }

    @FXML
    void initialize() {
        System.out.println("CancelationController.initialize");
    }

    public void send(Event event) throws IOException {
        // An empty field leaves the {{transactionId}} placeholder in the URL built by GatewayUtil.
        this.transaction.setTransactionId(this.textTransactionId.getText());
        // Runs after the id is stored, so the refreshed URL bar sees the new id.
        this.initController.setUrlBar();
        this.stage.close();
        this.initController.send();
    }

    public void close(Event event) {
        System.out.println("CancelationController.close");
        stage.close();
    }
}
