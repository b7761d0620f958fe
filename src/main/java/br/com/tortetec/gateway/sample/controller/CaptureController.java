package br.com.tortetec.gateway.sample.controller;

import br.com.tortetec.gateway.sample.Environment;
import br.com.tortetec.gateway.sample.model.Transaction;

import java.io.IOException;

import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

/**
 * Dialog that asks for the id of the transaction to capture, and works the same way as the void
 * dialog. In the sandbox it shows the shared transaction's id as the default. On send it stores
 * the typed id, refreshes the URL bar, closes and asks InitController to send.
 */
public class CaptureController implements Controller {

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
            // Depends on setTransaction having run first, as it does in Controller.show.
            this.textTransactionId.setText(this.transaction.getTransactionId());
        }
    }

    @FXML
    void initialize() {
        System.out.println("CaptureController.initialize");
    }

    public void send(Event event) throws IOException {
        // An empty field leaves the {{transactionId}} placeholder unreplaced in the request URL.
        this.transaction.setTransactionId(this.textTransactionId.getText());
        // Called after the id is written, so the URL shown matches the request about to be sent.
        this.initController.setUrlBar();
        this.stage.close();
        this.initController.send();
    }

    public void close(Event event) {
        System.out.println("CaptureController.close");
        stage.close();
    }
}
