/*
 * Holds tokenization data as a Lombok bean: two ids, postback, redirect and plain URLs, a provider
 * name and a nested CardInfo.
 */
package br.com.tortetec.gateway.sample.model.card;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Tokenization implements Serializable {

    private String tokenizationId;
    private String referenceId;
    private String postBackUrl;
    private String redirectUrl;
    private String provider;
    private String url;
    private CardInfo cardInfo;
}
