/*
 * Transaction kinds keyed by int codes 0 to 6.
 */
package br.com.tortetec.gateway.sample.model;

public enum TransactionType {
	
	CREDITO(1),
	DEBITO(2),
	BOLETO(3),
	DIRETA(4),
	ANALISE_CREDITO(5),
	SUBADQUIRENTE(6),
	
	INTENCAO(0);

	private int type;
	
	TransactionType(int type){
		this.type = type;
	}
	
	public int getType() {
		return type;
	}

	/**
	 * An unknown code falls back to INTENCAO, e.g. type(9) gives INTENCAO, just as type(0) does.
	 */
	public static TransactionType type(int type) {
		for (TransactionType t : TransactionType.values()) {
			if(t.getType() == (type)){
				return t;
			}
		}
		return INTENCAO;
	}
	
}
