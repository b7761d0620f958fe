/*
 * Builds request URLs from a base address, the configured version and an operation's URI template,
 * and offers small string checks plus a short order id generator. Placeholders in the template are
 * filled either from a single parameter or from fields of a transaction.
 */
package br.com.tortetec.gateway.sample;

import br.com.tortetec.gateway.sample.model.Transaction;

import java.util.UUID;

public class GatewayUtil {

    public static String orderIdGenerator() {
        // A random UUID without dashes has 32 hex characters; only the first 10 are kept, so ids
        // are short but not guaranteed unique.
        return UUID.randomUUID().toString().replace("-", "").substring(0, 10);
    }

    public static boolean stringIsEmpty(String string) {
        // A string of spaces counts as not empty.
        return string == null || "".equals(string);
    }

    public static boolean stringIsNotEmpty(String string) {
        return !stringIsEmpty(string);
    }

    public static String getURL(Operation operation) {
        return getURL(operation, "");
    }

    public static String getURL(Operation operation, String param) {
        // Always uses the sandbox base address, whatever environment is selected elsewhere.
        String url = GatewayProperties.property(Property.URL_SAND_BOX).concat("/")
                .concat(GatewayProperties.property(Property.VERSION))
                .concat(operation.getUri());
        if (GatewayUtil.stringIsNotEmpty(param)) {
            // Only one placeholder is filled; for SEARCH with param "abc" the result is
            // <sandbox>/<version>/transactions/abc.
            url = url.contains("transactionId") ? url.replace("{{transactionId}}", param) : url.replace("{{orderId}}", param);
        }
        return url;
    }

    public static String getURL(Environment environment, Operation operation, Transaction transaction) {
        String url = environment.getUrl().concat("/").concat(GatewayProperties.property(Property.VERSION)).concat(operation.getUri());
        if (url.contains("transactionId")) {
            // With an empty transaction id the placeholder is put back unchanged, so the URL keeps
            // the literal {{transactionId}}.
            url = url.replace("{{transactionId}}", GatewayUtil.stringIsNotEmpty(transaction.getTransactionId()) ? transaction.getTransactionId() : "{{transactionId}}");
        } else if (url.contains("orderId")) {
            url = url.replace("{{orderId}}", GatewayUtil.stringIsNotEmpty(transaction.getReferenceId()) ? transaction.getReferenceId() : "{{orderId}}");
            // The limit is filled only on the order id path; referenceId "12" and limit 5 give
            // ...?orderId=12&limit=5.
            url = url.replace("{{limit}}", String.valueOf(transaction.getLimit()));
        }
        return url;
    }
}
