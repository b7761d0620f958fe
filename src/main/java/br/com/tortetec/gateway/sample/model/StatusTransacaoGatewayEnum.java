package br.com.tortetec.gateway.sample.model;

/**
 * Status of a transaction as the gateway answers it; Gson maps these by constant name.
 */
public enum StatusTransacaoGatewayEnum {

	AUTORIZADA,
	FALHA_NA_COMUNICACAO_COM_FORNECEDOR,
	PENDENTE_DE_CONFIRMACAO,
	TRANSACAO_INICIADA,
	CRIADA,
	NAO_AUTORIZADA,
	NEGADO,
	TIMEOUT,
	CAPTURADA,
	CANCELADA;

}
