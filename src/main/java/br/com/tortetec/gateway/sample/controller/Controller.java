/*
 * Defines the contract every dialog controller follows, together with the static helper that opens
 * the dialogs. show loads /view/<viewName>.fxml into an undecorated modal window owned by the main
 * stage. It then hands the controller the transaction, the stage and InitController, in that
 * order. Dialogs that read the transaction inside setInitController rely on that order. Until
 * authentication is marked successful, only the authentication view opens; any other request shows
 * an information alert.
 */
package br.com.tortetec.gateway.sample.controller;

import br.com.tortetec.gateway.sample.GatewayProperties;
import br.com.tortetec.gateway.sample.model.Transaction;

import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public interface Controller {

    void setStage(Stage stage);

    void setTransaction(Transaction transaction);

    void setInitController(InitController initController);

    static void show(InitController initController, Transaction transaction, Stage mainStage, String viewName) {
        try {
            // The view name is compared ignoring case, so "Authentication" also passes the gate.
            if (GatewayProperties.isAuthenticationSuccessfull() || "authentication".equalsIgnoreCase(viewName)) {

                FXMLLoader loader = new FXMLLoader();
                loader.setLocation(InitController.class.getResource("/view/" + viewName + ".fxml"));
                AnchorPane page = loader.load();

                // Undecorated windows have no title bar, so each dialog closes itself through its
                // own close and send handlers.
                Stage stage = new Stage(StageStyle.UNDECORATED);
                stage.setResizable(false);
                stage.initOwner(mainStage);
                // Application modality blocks input to every other window of the app until this
                // dialog closes.
                stage.initModality(Modality.APPLICATION_MODAL);
                Scene scene = new Scene(page);

                stage.setScene(scene);

                Controller controller = loader.getController();
                // The transaction must be set before setInitController, because some controllers
                // read it there.
                controller.setTransaction(transaction);
                controller.setStage(stage);
                controller.setInitController(initController);

                // show returns at once instead of waiting; the dialog's own send handler drives
                // the request.
                stage.show();
            } else {
                Alert alert = new Alert(Alert.AlertType.INFORMATION);
                alert.setTitle("Autenticação necessária");
                alert.setHeaderText(null);
                alert.setContentText("Acesse o menu Autenticação e insira no formulário sua AuthenticationApi e authenticationKey!");
                alert.showAndWait();
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e);
        }
    }

}
