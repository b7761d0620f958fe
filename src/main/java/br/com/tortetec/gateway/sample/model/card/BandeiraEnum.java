/*
 * Lists card brands, each carrying a fixed numeric id; ids differ from ordinals, since DEFAULT is
 * declared last but holds 0.
 */
package br.com.tortetec.gateway.sample.model.card;

public enum BandeiraEnum {
    VISA(1), MASTERCARD(2), DINERS(3), ELO(4), AMEX(5), DISCOVER(6), JCB(7), AURA(8), HIPER(9), HIPERCARD(10), VISA_ELECTRON(
        11), MASTERCARD_MAESTRO(12), BANESECARD(13), DEFAULT(0);

    private int id;

    private BandeiraEnum(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }
}
