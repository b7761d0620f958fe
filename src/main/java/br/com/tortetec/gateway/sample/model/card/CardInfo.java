/*
 * Serializable card details held as strings, with expiry month and year kept apart; Lombok
 * generates getters, setters and toString.
 */
package br.com.tortetec.gateway.sample.model.card;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class CardInfo implements Serializable {

    private String brand;
    private String number;
    private String expirationMonth;
    private String expirationYear;
    private String cvv;
}
