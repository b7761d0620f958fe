package br.com.tortetec.gateway.sample.model;

/**
 * Error categories for provider calls; NOT_ERROR marks a successful update rather than a failure.
 */
public enum GTWErrorEnum {
	
	/**
	 * Adquirente apresentou erro
	 */
	ERROR_ACQUIRER,
	
	/**
	 * Problema de comunicacao com Adquirente
	 */
	COMMUNICATION_PROBLEM_ACQUIRER,
	
	/**
	 * SocketTimeoutException na comunicacao com o Provider
	 */
	SOCKET_TIMEOUT,
	
	/**
	 * InvalidCredentials error de comunicacao com adquirente
	 */
	ACQUIRER_INVALID_CREDENTIALS,
	
	/**
	 * Transacao atualizada com sucesso
	 */
	NOT_ERROR;
	

}
