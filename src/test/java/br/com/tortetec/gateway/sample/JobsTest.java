package br.com.tortetec.gateway.sample;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.tortetec.gateway.sample.model.StatusTransacaoGatewayEnum;
import br.com.tortetec.gateway.sample.model.Transaction;
import br.com.tortetec.gateway.sample.model.card.CardSimulator;
import br.com.tortetec.gateway.sample.model.card.Tokenization;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import javafx.application.Platform;
import javafx.concurrent.Worker;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Slider;
import javafx.scene.control.TextInputControl;
import javafx.scene.web.WebView;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.Window;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Each job as a user does it: the main window as Main starts it, a menu item, the dialog that it
 * opens, its fields and its send button, against the stand-in gateway.
 */
class JobsTest {

	/**
	 * Built once in startProgram and shared by every test; closeOtherWindows never hides it.
	 */
	private static Stage main;
	private final Gson gson = new Gson();

	@BeforeAll
	static void startProgram() throws Exception {
		Fx.start();
		// Main.start builds the scene, so it runs on the JavaFX thread and the started stage is
		// handed back to the test thread.
		main = Fx.call(() -> {
			Stage stage = new Stage();
			new Main().start(stage);
			return stage;
		});
	}

	@AfterEach
	void closeOtherWindows() throws Exception {
		Fx.call(() -> {
			// A copy is streamed because hiding a window takes it out of the live
			// Window.getWindows() list.
			new ArrayList<>(Window.getWindows()).stream().filter(window -> window != main).forEach(Window::hide);
			return null;
		});
	}

	@Test
	void authenticationOpensTheDialogsAndItsCredentialsAreSent() throws Exception {
		// With the flag false, Autorização shows an alert naming Autenticação instead of opening
		// its dialog; the finally block sets the flag back for the other tests.
		GatewayProperties.setAuthenticationSuccessfull(false);
		try {
			// Fired with runLater so that this thread stays free to find and close the alert;
			// Fx.call would return only after the item's handler does.
			Platform.runLater(() -> item("Autorização").fire());
			assertTrue(closeAlert().contains("Autenticação"));
			assertNull(Fx.call(this::dialog));

			Stage authentication = open("Autenticação");
			set(authentication, "authenticationKey", "wrong-key");
			send(authentication);
			authorize(null, CardSimulator.AUTORIZADA.getCard());
			assertEquals("401", text("lbResponseCode"));

			authentication = open("Autenticação");
			set(authentication, "authenticationKey", GatewayProperties.property(Property.AUTHENTICATION_KEY));
			send(authentication);
			authorize(null, CardSimulator.AUTORIZADA.getCard());
			assertEquals("201", text("lbResponseCode"));
		} finally {
			GatewayProperties.setAuthenticationKey(GatewayProperties.property(Property.AUTHENTICATION_KEY));
			GatewayProperties.setAuthenticationSuccessfull(true);
		}
	}

	@Test
	void productionChangesTheUrlBarAndWhereTheRequestGoes() throws Exception {
		String id = authorize(null, CardSimulator.AUTORIZADA.getCard()).getTransactionId();
		// The environment choice lives in the shared main window, so the finally block sets it
		// back to sandbox.
		ChoiceBox<Environment> environment = field(main, "cbEnvironment");
		try {
			Fx.call(() -> {
				environment.setValue(Environment.PRODUCTION);
				return null;
			});
			// Choosing production is enough to rewrite the shown URL to production's base.
			assertTrue(text("txtUrlRequest").startsWith(Environment.PRODUCTION.getUrl() + "/v1/"));
			Stage search = open("Consulta por transactionId");
			set(search, "textTransactionId", id);
			send(search);
			assertEquals(Environment.PRODUCTION.getUrl() + "/v1/transactions/" + id, text("txtUrlRequest"));
			assertEquals("404", text("lbResponseCode"));
		} finally {
			Fx.call(() -> {
				environment.setValue(Environment.SANDBOX);
				return null;
			});
		}
	}

	@Test
	void intentionSaleOpensItsPage() throws Exception {
		Stage dialog = open("Intenção de venda");
		// The dialog fills in an order id of its own, and the served page must show that same id.
		String orderId = value(dialog, "textOrderId");
		set(dialog, "textCustomer", "João Comprador");
		send(dialog);
		assertEquals(StatusTransacaoGatewayEnum.CRIADA, response().getStatus());
		assertEquals("João Comprador", response().getCustomer().getName());
		assertTrue(page().contains("Pedido: " + orderId));
	}

	@Test
	void aBankSlipWithoutItsDueDateIsAskedForAndTheDialogStays() throws Exception {
		// Both dialogs that take a bank slip provider must refuse to send without a due date.
		for (String menuItem : new String[] {"Intenção de venda", "Boleto"}) {
			Stage dialog = open(menuItem);
			choose(dialog, "cbBankslipProvider", "ITAU");
			Fx.call(() -> {
				((DatePicker) field(dialog, "textExpDate")).setValue(null);
				return null;
			});
			Platform.runLater(() -> sendButton(dialog).fire());
			assertTrue(closeAlert().contains("vencimento"));
			assertTrue(Fx.call(dialog::isShowing));
			// The dialog is hidden by hand because the next loop round looks for a showing
			// undecorated stage and would otherwise find this one.
			Fx.call(() -> {
				dialog.hide();
				return null;
			});
		}
	}

	@Test
	void authorizationAnswersTheTestCardsStatus() throws Exception {
		Transaction authorized = authorize(null, CardSimulator.AUTORIZADA.getCard());
		assertEquals(StatusTransacaoGatewayEnum.AUTORIZADA, authorized.getStatus());
		assertNotNull(authorized.getTransactionId());
		assertEquals(StatusTransacaoGatewayEnum.NAO_AUTORIZADA, authorize(null, CardSimulator.NAO_AUTORIZADA.getCard()).getStatus());
	}

	@Test
	void captureChangesTheStatusOfTheLastTransaction() throws Exception {
		changesTheStatusOfTheLastTransaction("Captura", StatusTransacaoGatewayEnum.CAPTURADA);
	}

	@Test
	void voidChangesTheStatusOfTheLastTransaction() throws Exception {
		changesTheStatusOfTheLastTransaction("Cancelamento", StatusTransacaoGatewayEnum.CANCELADA);
	}

	/**
	 * Authorizes a card, then the given dialog must open prefilled with that new transaction id;
	 * sending it must answer with the same id and the new status.
	 */
	private void changesTheStatusOfTheLastTransaction(String menuItem, StatusTransacaoGatewayEnum status) throws Exception {
		String id = authorize(null, CardSimulator.AUTORIZADA.getCard()).getTransactionId();
		Stage dialog = open(menuItem);
		assertEquals(id, value(dialog, "textTransactionId"));
		send(dialog);
		assertEquals(id, response().getTransactionId());
		assertEquals(status, response().getStatus());
	}

	@Test
	void searchByTransactionIdFindsTheLastTransaction() throws Exception {
		String id = authorize(null, CardSimulator.AUTORIZADA.getCard()).getTransactionId();
		send(open("Consulta por transactionId"));
		assertEquals("200", text("lbResponseCode"));
		assertEquals(id, response().getTransactionId());
		assertEquals(StatusTransacaoGatewayEnum.AUTORIZADA, response().getStatus());
	}

	@Test
	void searchByOrderIdFindsItsTransactionsUpToTheLimit() throws Exception {
		String orderId = String.valueOf(System.nanoTime());
		for (int i = 0; i < 3; i++) {
			authorize(orderId, CardSimulator.AUTORIZADA.getCard());
		}
		Stage dialog = open("Consulta por orderId");
		assertEquals(orderId, value(dialog, "textOrderId"));
		Fx.call(() -> {
			((Slider) field(dialog, "slider")).setValue(2);
			return null;
		});
		send(dialog);
		JsonArray found = JsonParser.parseString(text("textResponse")).getAsJsonArray();
		assertEquals(2, found.size());
		found.forEach(transaction -> assertEquals(orderId, transaction.getAsJsonObject().get("referenceId").getAsString()));
		Transaction byOrderId = new Transaction();
		byOrderId.setReferenceId(orderId);
		byOrderId.setLimit(1);
		// Runs the same search through HttpClient directly with a limit of 1; the first entry in
		// the list must carry the order id.
		assertEquals(orderId, HttpClient.getInstance().search(Environment.SANDBOX, Operation.SEARCH_BY_ORDERID, byOrderId, new Label()).get(0).getReferenceId());
	}

	@Test
	void tokenizationFormOpensTheCardFormPage() throws Exception {
		Stage dialog = open("Formulário de tokenização");
		String orderId = value(dialog, "textOrderId");
		choose(dialog, "cbBrand", "VISA");
		send(dialog);
		// This response is parsed as a Tokenization, not as a Transaction.
		assertNotNull(gson.fromJson(text("textResponse"), Tokenization.class).getTokenizationId());
		assertPageNames(orderId, "VISA");
	}

	@Test
	void bankSlipOpensItsPage() throws Exception {
		Stage dialog = open("Boleto");
		String orderId = value(dialog, "textOrderId");
		send(dialog);
		assertEquals(StatusTransacaoGatewayEnum.PENDENTE_DE_CONFIRMACAO, response().getStatus());
		// No provider is chosen here, so the page must name the provider the dialog sends by
		// default.
		assertPageNames(orderId, "BRADESCO");
	}

	@Test
	void electronicTransferOpensItsPage() throws Exception {
		Stage dialog = open("Transferência eletrônica");
		String orderId = value(dialog, "textOrderId");
		choose(dialog, "electronicTransferProvider", "ITAU");
		send(dialog);
		assertPageNames(orderId, "ITAU");
	}

	/**
	 * A null orderId keeps the id that the dialog fills in; the card number decides the outcome
	 * through CardSimulator's test cards.
	 */
	private Transaction authorize(String orderId, String cardNumber) throws Exception {
		Stage dialog = open("Autorização");
		if (orderId != null) {
			set(dialog, "textOrderId", orderId);
		}
		set(dialog, "textNumber", cardNumber);
		send(dialog);
		return response();
	}

	private Transaction response() throws Exception {
		return gson.fromJson(text("textResponse"), Transaction.class);
	}

	private static MenuItem item(String text) {
		// Finds the menu bar by its style class and matches the items of every menu by their
		// visible text; a missing item throws.
		MenuBar menuBar = (MenuBar) main.getScene().lookup(".menu-bar");
		return menuBar.getMenus().stream().flatMap(menu -> menu.getItems().stream()).filter(item -> text.equals(item.getText())).findFirst().orElseThrow();
	}

	private Stage open(String menuItem) throws Exception {
		Fx.call(() -> {
			item(menuItem).fire();
			return null;
		});
		// The dialog may show after fire returns, so it is polled for rather than read at once.
		return Fx.waitFor(this::dialog);
	}

	/**
	 * A dialog is a showing stage with UNDECORATED style; when none is showing yet, null makes
	 * waitFor poll again.
	 */
	private Stage dialog() {
		return (Stage) Window.getWindows().stream()
				.filter(window -> window.isShowing() && window instanceof Stage && ((Stage) window).getStyle() == StageStyle.UNDECORATED).findFirst().orElse(null);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Node> T field(Window window, String id) {
		// Looks up by the node's id. The unchecked cast lets each caller name the control type it
		// expects, and a wrong type fails where the result is used.
		return (T) window.getScene().lookup("#" + id);
	}

	private String text(String id) throws Exception {
		return Fx.call(() -> {
			Node node = field(main, id);
			// Labels such as lbResponseCode and text controls such as textResponse are both read
			// by their text.
			return node instanceof Labeled ? ((Labeled) node).getText() : ((TextInputControl) node).getText();
		});
	}

	private String value(Stage dialog, String id) throws Exception {
		return Fx.call(() -> ((TextInputControl) field(dialog, id)).getText());
	}

	private void set(Stage dialog, String id, String text) throws Exception {
		Fx.call(() -> {
			((TextInputControl) field(dialog, id)).setText(text);
			return null;
		});
	}

	private void choose(Stage dialog, String id, Object item) throws Exception {
		Fx.call(() -> {
			ComboBox<Object> comboBox = field(dialog, id);
			// Items are matched by toString, so tests name a choice by its text; if nothing
			// matches, it throws.
			comboBox.setValue(comboBox.getItems().stream().filter(choice -> choice.toString().equals(item)).findFirst().orElseThrow());
			return null;
		});
	}

	private void send(Stage dialog) throws Exception {
		Fx.call(() -> {
			sendButton(dialog).fire();
			return null;
		});
	}

	private static Button sendButton(Stage dialog) {
		// The send button is the dialog's button with the text Enviar.
		return dialog.getScene().getRoot().lookupAll(".button").stream().map(node -> (Button) node)
				.filter(button -> "Enviar".equals(button.getText())).findFirst().orElseThrow();
	}

	/**
	 * Waits for an alert, presses its OK button and returns the alert's text.
	 */
	private String closeAlert() throws Exception {
		// The alert is whichever window's root contains a dialog pane; it is polled for because it
		// opens after the runLater fire.
		DialogPane alert = Fx.waitFor(() -> Window.getWindows().stream()
				.map(window -> (DialogPane) window.getScene().getRoot().lookup(".dialog-pane")).filter(pane -> pane != null).findFirst().orElse(null));
		return Fx.call(() -> {
			((Button) alert.lookupButton(ButtonType.OK)).fire();
			return alert.getContentText();
		});
	}

	private void assertPageNames(String orderId, String providerOrBrand) throws Exception {
		String page = page();
		// The page text is passed as the failure message, so a mismatch shows what was served.
		assertTrue(page.contains("Pedido: " + orderId) && page.contains(providerOrBrand), page);
	}

	/**
	 * The text of the page that the web view window shows, once it has loaded.
	 */
	private String page() throws Exception {
		// The web view window is the showing one whose scene root is a WebView, as
		// WebViewController builds it.
		WebView view = Fx.waitFor(() -> Window.getWindows().stream().filter(Window::isShowing)
				.map(window -> window.getScene().getRoot()).filter(root -> root instanceof WebView).map(root -> (WebView) root).findFirst().orElse(null));
		// Reading before the load worker reaches SUCCEEDED could give a page without its content.
		Fx.waitFor(() -> view.getEngine().getLoadWorker().getState() == Worker.State.SUCCEEDED);
		return Fx.call(() -> (String) view.getEngine().executeScript("document.body.textContent"));
	}
}
