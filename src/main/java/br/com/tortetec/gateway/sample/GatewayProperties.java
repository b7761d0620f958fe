/*
 * Loads the gateway configuration once, when the class is first used, and holds the authentication
 * values entered at runtime in static fields that every caller shares. The properties come from
 * the file named by the gwtproperties system property, or from the classpath resource
 * configuration.properties when that property is unset. property() looks values up by an enum key.
 * The authentication setters are filled by the authentication dialog and read by the HTTP client
 * and by the gate that decides which dialogs may open.
 */
package br.com.tortetec.gateway.sample;

import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;

public class GatewayProperties {

    static Properties properties;
    static String authenticationApi;
    static String authenticationKey;
    /**
     * Starts false, so only the authentication view can be opened until this is set to true.
     */
    static boolean authenticationSuccessfull;

    static {
        try {
            properties = new Properties();
            String propertiesFile = System.getProperty("gwtproperties");
            if (propertiesFile == null) {
                properties.load(GatewayProperties.class.getResourceAsStream("/configuration.properties"));
            } else {
                try (FileReader reader = new FileReader(propertiesFile)) {
                    properties.load(reader);
                }
            }
        } catch (IOException e) {
            // A static initializer cannot throw a checked exception, so a read failure is wrapped;
            // the class then fails to initialize on first use.
            throw new RuntimeException(e);
        }
    }

    public static String property(Property property) {
        // Returns null when the key is missing from the loaded file; the cast holds because values
        // loaded from a properties file are strings.
        return (String) properties.get(property.getValue());
    }

    public static String getAuthenticationApi() {
        return authenticationApi;
    }

    public static void setAuthenticationApi(String authenticationApi) {
        GatewayProperties.authenticationApi = authenticationApi;
    }

    public static String getAuthenticationKey() {
        return authenticationKey;
    }

    public static void setAuthenticationKey(String authenticationKey) {
        GatewayProperties.authenticationKey = authenticationKey;
    }

    public static boolean isAuthenticationSuccessfull() {
        return authenticationSuccessfull;
    }

    public static void setAuthenticationSuccessfull(boolean authenticationSuccessfull) {
        GatewayProperties.authenticationSuccessfull = authenticationSuccessfull;
    }
}
