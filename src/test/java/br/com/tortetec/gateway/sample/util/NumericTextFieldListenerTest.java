/*
 * Checks that the listener strips everything but digits from a TextField's text.
 */
package br.com.tortetec.gateway.sample.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.com.tortetec.gateway.sample.Fx;

import javafx.scene.control.TextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NumericTextFieldListenerTest {

	@BeforeAll
	static void startToolkit() throws Exception {
		// Starts the JavaFX toolkit before any control is made.
		Fx.start();
	}

	@Test
	void keepsOnlyDigits() {
		TextField field = new TextField();
		NumericTextFieldListener.addListener(field);
		// The listener sees the new text and sets it again as 12345; an empty text already matches
		// \d* and is left as it is.
		field.setText("12a3-4 5");
		assertEquals("12345", field.getText());
		field.setText("");
		assertEquals("", field.getText());
	}
}
