package br.com.tortetec.gateway.sample.util;

import javafx.scene.control.TextField;

/**
 * Keeps a text field to digits: any other character typed or pasted is removed.
 */
public class NumericTextFieldListener {

	public static void addListener(TextField textField) {
		textField.textProperty().addListener((observable, oldValue, newValue) -> {
			if (newValue != null && !newValue.matches("\\d*")) {
				textField.setText(newValue.replaceAll("[^\\d]", ""));
			}
		});
	}

}
