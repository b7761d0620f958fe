package br.com.tortetec.gateway.sample;

/**
 * Keys into the loaded configuration. getValue returns the exact key string that
 * GatewayProperties.property looks up.
 */
public enum Property {

	AUTHENTICATION_API("authenticationApi"),
	AUTHENTICATION_KEY("authenticationKey"),
	VERSION("version"),
	URL_PRODUCTION("URL_PRODUCTION"),
	URL_SAND_BOX("URL_SAND_BOX");

	String value;

	Property(String value) { 
		this.value = value;
	}

	public String getValue() {
		return value;
	}
	
}
