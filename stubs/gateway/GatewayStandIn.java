/*
 * STAND-IN for the payment gateway's REST API, which can't be reached from here: it is not the
 * real gateway. It listens on this machine at the addresses of URL_SAND_BOX and URL_PRODUCTION
 * (each environment with transactions of its own), keeps in memory what it receives and answers
 * every call from that. Only the credential pair it was started with is accepted; the pages that
 * it hands out as urls need none. Start it with the README's command.
 */
package gateway;

import br.com.tortetec.gateway.sample.Environment;
import br.com.tortetec.gateway.sample.GatewayProperties;
import br.com.tortetec.gateway.sample.Property;
import br.com.tortetec.gateway.sample.model.StatusTransacaoGatewayEnum;
import br.com.tortetec.gateway.sample.model.card.CardSimulator;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class GatewayStandIn implements HttpHandler {

	private final Gson gson = new Gson();
	private final String base;
	private final String authenticationApi;
	private final String authenticationKey;
	private final Map<String, JsonObject> transactions = new LinkedHashMap<>();
	private final Map<String, JsonObject> tokenizations = new HashMap<>();

	GatewayStandIn(String base, String authenticationApi, String authenticationKey) {
		this.base = base;
		this.authenticationApi = authenticationApi;
		this.authenticationKey = authenticationKey;
	}

	public static void main(String[] args) throws IOException {
		start(GatewayProperties.property(Property.AUTHENTICATION_API), GatewayProperties.property(Property.AUTHENTICATION_KEY));
	}

	/**
	 * Serves each environment's base address, one server per host and port; returns them started.
	 */
	public static Map<String, HttpServer> start(String authenticationApi, String authenticationKey) throws IOException {
		Map<String, HttpServer> servers = new LinkedHashMap<>();
		for (Environment environment : Environment.values()) {
			URI uri = URI.create(environment.getUrl());
			String authority = uri.getHost() + ":" + uri.getPort();
			if (!servers.containsKey(authority)) {
				servers.put(authority, HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0));
			}
			String base = environment.getUrl() + "/" + GatewayProperties.property(Property.VERSION);
			servers.get(authority).createContext(URI.create(base).getPath(), new GatewayStandIn(base, authenticationApi, authenticationKey));
			System.out.println("Stand-in gateway: " + environment + " at " + base);
		}
		servers.values().forEach(HttpServer::start);
		return servers;
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
		String[] parts = path.split("/");
		System.out.println("Stand-in gateway: " + method + " " + exchange.getRequestURI());
		if ("GET".equals(method) && path.startsWith("/pages/")) {
			page(exchange, parts[2]);
		} else if (!authenticationApi.equals(exchange.getRequestHeaders().getFirst("authenticationapi"))
				|| !authenticationKey.equals(exchange.getRequestHeaders().getFirst("authenticationkey"))) {
			reply(exchange, 401, error("401", "authenticationApi or authenticationKey not accepted"));
		} else if ("POST".equals(method) && "/transactions".equals(path)) {
			reply(exchange, 201, transaction(body(exchange)));
		} else if ("POST".equals(method) && "/intention".equals(path)) {
			JsonObject intention = store(body(exchange), StatusTransacaoGatewayEnum.CRIADA);
			intention.addProperty("url", pageUrl(intention.get("transactionId").getAsString()));
			reply(exchange, 201, intention);
		} else if ("POST".equals(method) && "/tokenization/intention".equals(path)) {
			JsonObject tokenization = body(exchange);
			String id = UUID.randomUUID().toString();
			tokenization.addProperty("tokenizationId", id);
			tokenization.addProperty("url", pageUrl(id));
			tokenizations.put(id, tokenization);
			reply(exchange, 201, tokenization);
		} else if ("GET".equals(method) && "/transactions".equals(path)) {
			reply(exchange, 200, searchByOrderId(exchange.getRequestURI().getRawQuery()));
		} else if (parts.length >= 3 && "transactions".equals(parts[1]) && transactions.containsKey(parts[2])) {
			JsonObject transaction = transactions.get(parts[2]);
			if ("GET".equals(method) && parts.length == 3) {
				reply(exchange, 200, transaction);
			} else if ("PUT".equals(method) && parts.length == 4 && "capture".equals(parts[3])) {
				transaction.addProperty("status", StatusTransacaoGatewayEnum.CAPTURADA.name());
				reply(exchange, 200, transaction);
			} else if ("PUT".equals(method) && parts.length == 4 && "void".equals(parts[3])) {
				transaction.addProperty("status", StatusTransacaoGatewayEnum.CANCELADA.name());
				reply(exchange, 200, transaction);
			} else {
				reply(exchange, 404, error("404", "not found"));
			}
		} else {
			reply(exchange, 404, error("404", "not found"));
		}
	}

	/**
	 * A card is answered with the test card's outcome, or declined; a bank slip and an electronic
	 * transfer are pending, with the page to pay them.
	 */
	private JsonObject transaction(JsonObject request) {
		JsonObject payment = object(request, "payment");
		JsonObject card = object(payment, "card");
		StatusTransacaoGatewayEnum status = StatusTransacaoGatewayEnum.PENDENTE_DE_CONFIRMACAO;
		if (card != null) {
			CardSimulator simulated = CardSimulator.card(text(object(card, "cardInfo"), "number", text(card, "number", null)));
			status = simulated == null ? StatusTransacaoGatewayEnum.NEGADO : StatusTransacaoGatewayEnum.valueOf(simulated.name());
		}
		JsonObject transaction = store(request, status);
		for (String kind : new String[] {"bankSlip", "electronicTransfer"}) {
			JsonObject part = object(payment, kind);
			if (part != null) {
				part.addProperty("url", pageUrl(transaction.get("transactionId").getAsString()));
			}
		}
		return transaction;
	}

	private JsonObject store(JsonObject transaction, StatusTransacaoGatewayEnum status) {
		String id = UUID.randomUUID().toString();
		transaction.addProperty("transactionId", id);
		transaction.addProperty("referenceId", orderId(transaction));
		transaction.addProperty("status", status.name());
		transactions.put(id, transaction);
		return transaction;
	}

	private JsonArray searchByOrderId(String query) {
		Map<String, String> params = new HashMap<>();
		for (String param : query == null ? new String[0] : query.split("&")) {
			String[] pair = param.split("=", 2);
			params.put(pair[0], pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
		}
		int limit = params.containsKey("limit") ? Integer.parseInt(params.get("limit")) : Integer.MAX_VALUE;
		JsonArray found = new JsonArray();
		for (JsonObject transaction : transactions.values()) {
			if (found.size() < limit && orderId(transaction).equals(params.get("orderId"))) {
				found.add(transaction);
			}
		}
		return found;
	}

	/**
	 * The page of a transaction or tokenization: its order id, amount and providers or brand.
	 */
	private void page(HttpExchange exchange, String id) throws IOException {
		JsonObject record = transactions.containsKey(id) ? transactions.get(id) : tokenizations.get(id);
		if (record == null) {
			reply(exchange, 404, error("404", "not found"));
			return;
		}
		JsonObject payment = object(record, "payment");
		StringBuilder providers = new StringBuilder(text(object(record, "cardInfo"), "brand", ""));
		for (String kind : new String[] {"card", "bankSlip", "electronicTransfer"}) {
			JsonObject part = object(payment, kind);
			if (part != null) {
				providers.append(" ").append(kind).append(": ")
						.append(text(part, "provider", text(object(part, "cardInfo"), "brand", text(part, "brand", text(part, "type", "")))));
			}
		}
		String html = "<html><head><meta charset=\"utf-8\"><title>" + id + "</title></head><body>"
				+ "<h2>Gateway (stand-in)</h2><p>Pedido: " + orderId(record) + "</p>"
				+ "<p>Valor: " + text(record, "amount", "") + "</p><p>" + providers.toString().trim() + "</p></body></html>";
		send(exchange, 200, "text/html; charset=utf-8", html);
	}

	private String pageUrl(String id) {
		return base + "/pages/" + id;
	}

	private static String orderId(JsonObject record) {
		return text(record, "referenceId", text(record, "orderId", ""));
	}

	private static JsonObject object(JsonObject parent, String name) {
		return parent != null && parent.has(name) && parent.get(name).isJsonObject() ? parent.getAsJsonObject(name) : null;
	}

	private static String text(JsonObject parent, String name, String otherwise) {
		return parent != null && parent.has(name) && !parent.get(name).isJsonNull() ? parent.get(name).getAsString() : otherwise;
	}

	private static JsonObject error(String code, String message) {
		JsonObject error = new JsonObject();
		error.addProperty("code", code);
		error.addProperty("message", message);
		return error;
	}

	private JsonObject body(HttpExchange exchange) {
		JsonObject body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
		return body == null ? new JsonObject() : body;
	}

	private void reply(HttpExchange exchange, int status, JsonElement json) throws IOException {
		send(exchange, status, "application/json; charset=utf-8", gson.toJson(json));
	}

	private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
