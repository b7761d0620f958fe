/*
 * Maps simulated transaction outcomes to the card numbers that trigger them, with a reverse lookup
 * by number.
 */
package br.com.tortetec.gateway.sample.model.card;

public enum CardSimulator {
	AUTORIZADA("4556326359707410"),
	FALHA_NA_COMUNICACAO_COM_FORNECEDOR("4676674786512068"),
	PENDENTE_DE_CONFIRMACAO("4532365531093678"),
	TRANSACAO_INICIADA("4490861761911670"),
	CRIADA("4490861761911670"),
	NAO_AUTORIZADA("4035943194824415"),
	NEGADO("4035943194824415"),
	TIMEOUT("4539591924980550");
	
    private String card;

	private CardSimulator(String card) {
        this.card = card;
    }

    public String getCard() {
        return this.card;
    }

    /**
     * Returns the first match in declared order, or null for an unknown or null number; shared
     * numbers go to the earlier constant, so this never yields CRIADA or NEGADO.
     */
    public static CardSimulator card(String card) {
        for (CardSimulator c: values()) {
            if (c.card.equals(card)) {
                return c;
            }
        }
        return null;
    }
}
