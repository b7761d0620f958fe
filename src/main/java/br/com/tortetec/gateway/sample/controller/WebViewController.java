package br.com.tortetec.gateway.sample.controller;

import javafx.scene.Scene;
import javafx.scene.web.WebView;
import javafx.stage.Stage;

/**
 * Window, owned by the main stage, that shows the page of an answer's URL.
 */
public class WebViewController {

	public static void start(Stage owner, String url) {
		WebView webView = new WebView();
		webView.getEngine().load(url);

		Stage stage = new Stage();
		stage.setTitle(url);
		stage.initOwner(owner);
		stage.setScene(new Scene(webView, 800, 600));
		stage.show();
	}

}
