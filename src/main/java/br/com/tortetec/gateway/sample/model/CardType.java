/*
 * Card kinds with int codes; Gson writes each constant as its SerializedName string, e.g. CREDIT
 * as "1".
 */
package br.com.tortetec.gateway.sample.model;

import com.google.gson.annotations.SerializedName;

public enum CardType {
	
	@SerializedName("0")
	BOTH(0),

	@SerializedName("1")
	CREDIT(1),
	
	@SerializedName("2")
	DEBIT(2);
	
	private int type;
	
	CardType(int type){
		this.type = type;
	}
	
	public int getType() {
		return type;
	}

	/**
	 * Returns null, not a default, for any code other than 0, 1 or 2.
	 */
	public static CardType type(int type) {
		for (CardType t : CardType.values()) {
			if(t.getType() == (type)){
				return t;
			}
		}
		return null;
	}
	
}
