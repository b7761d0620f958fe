/*
 * Dialog where the user enters the API and key credentials. When it opens, it fills its fields
 * from the shared static state. send stores the text into GatewayProperties and marks
 * authentication as successful, which lets Controller.show open the other dialogs. The credentials
 * are not checked against the gateway here.
 */
package br.com.tortetec.gateway.sample.controller;

import br.com.tortetec.gateway.sample.GatewayProperties;
import br.com.tortetec.gateway.sample.model.Transaction;

import java.io.IOException;

import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

public class AuthenticationController implements Controller {

    @FXML
    private TextField authenticationApi;
    @FXML
    private TextField authenticationKey;
    private Stage stage;
    InitController initController;
    private Transaction transaction;

    public AuthenticationController() {
    }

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
        System.out.println("AuthenticationController.initialize");
        // Both values are null until the first successful send, so on first opening the fields
        // stay blank.
        if (GatewayProperties.getAuthenticationApi() != null) {
            this.authenticationApi.setText(GatewayProperties.getAuthenticationApi());
        }
        if (GatewayProperties.getAuthenticationKey() != null) {
            this.authenticationKey.setText(GatewayProperties.getAuthenticationKey());
        }

    }


    public void send(Event event) throws IOException {
        System.out.println("AuthenticationController.send");
        GatewayProperties.setAuthenticationApi(authenticationApi.getText());
        GatewayProperties.setAuthenticationKey(authenticationKey.getText());
        // Set to true whatever was typed, even empty fields.
        GatewayProperties.setAuthenticationSuccessfull(true);
        // Only closes the dialog; no request is sent from here.
        stage.close();
    }

    public void close(Event event) {
        System.out.println("AuthenticationController.close");
        stage.close();
    }
}
