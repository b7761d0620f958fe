/*
 * Holds the card part of a payment as a Lombok bean with generated getters, setters and toString,
 * with the card data itself nested in a CardInfo.
 */
package br.com.tortetec.gateway.sample.model.card;

import br.com.tortetec.gateway.sample.model.CardType;
import java.io.Serializable;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class Card implements Serializable {
    private CardType type;
    private String softDescriptor;
    private Integer installments;
    private InterestType interestType;
    /**
     * Boxed, so it can be null when unset, unlike the primitive flags, which default to false.
     */
    private Boolean capture;
    private boolean isPreAuthorization;
    private Integer authenticate;
    private String provider;
    private String authenticationURL;
    private Integer authenticationECI;
    private String codAuthorization;
    private String providerReference;
    private String providerCode;
    private String providerMessage;
    private boolean saveCard;

    private CardInfo cardInfo;
}
