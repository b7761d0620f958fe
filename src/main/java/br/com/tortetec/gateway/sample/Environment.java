package br.com.tortetec.gateway.sample;

/**
 * Where requests go; each environment reads its base address from the configuration.
 */
public enum Environment {

	SANDBOX(Property.URL_SAND_BOX),
	PRODUCTION(Property.URL_PRODUCTION);

	private Property property;

	Environment(Property property) {
		this.property = property;
	}

	public String getUrl() {
		return GatewayProperties.property(property);
	}

}
