/*
 * Pairs each interest type with a numeric code, which Gson writes and reads as the JSON string "3"
 * or "4".
 */
package br.com.tortetec.gateway.sample.model.card;

import com.google.gson.annotations.SerializedName;

public enum InterestType {
    @SerializedName("3")
    INSTALLMENTS_MERCHANT(3),
    @SerializedName("4")
    INSTALLMENTS_ADM(4);

    private int type;

    private InterestType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Linear lookup by code; any value other than 3 or 4 yields null.
     */
    public static InterestType type(int type) {
        for (InterestType t: values()) {
            if (t.getType() == type) {
                return t;
            }
        }
        return null;
    }
}
