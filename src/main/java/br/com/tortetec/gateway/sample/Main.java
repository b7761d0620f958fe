/*
 * Starts the JavaFX application: it loads /view/init.fxml into the primary stage, gives that
 * view's controller the stage so it can open dialogs, and shows the window.
 */
package br.com.tortetec.gateway.sample;

import br.com.tortetec.gateway.sample.controller.InitController;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;

public class Main extends Application {

    private Stage stage;
    private InitController initController;

    public Main() {
    }

    @Override
    public void start(Stage primaryStage) throws Exception {
        this.stage = primaryStage;
        this.stage.setTitle("Gateway API Sampler");
        FXMLLoader loader = new FXMLLoader();
        loader.setLocation(this.getClass().getResource("/view/init.fxml"));
        AnchorPane anchorPane = loader.load();
        Scene scene = new Scene(anchorPane);
        stage.setScene(scene);
        stage.setResizable(false);
        initController = loader.getController();
        // The stage is handed over before show, so dialogs opened from the main view can name it
        // as their owner.
        initController.setStage(stage);

        primaryStage.show();
    }

    public static void main(String[] args) {
        // JavaFX creates a Main instance and calls start on the FX application thread.
        launch(args);
    }

}
