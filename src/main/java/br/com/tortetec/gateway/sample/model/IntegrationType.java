/*
 * Integration modes with int codes 1 to 3; Gson writes each constant as its SerializedName string.
 */
package br.com.tortetec.gateway.sample.model;

import com.google.gson.annotations.SerializedName;

public enum IntegrationType {

	@SerializedName("1")
	INTEGRATED(1),

	@SerializedName("2")
	STORE(2),
	
	@SerializedName("3")
	DIRECT(3);

	private int type;

	IntegrationType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	/**
	 * Unlike CardType.type, an unknown code falls back to INTEGRATED rather than null, e.g.
	 * type(7) gives INTEGRATED.
	 */
	public static IntegrationType type(int type) {
		for (IntegrationType t : IntegrationType.values()) {
			if (t.getType() == (type)) {
				return t;
			}
		}
		return INTEGRATED;
	}

}
