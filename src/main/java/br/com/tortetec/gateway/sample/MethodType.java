/*
 * HTTP verbs for operations; HttpClient sends name() as the request method.
 */
package br.com.tortetec.gateway.sample;

public enum MethodType {

	GET, POST, PUT, DELETE;

}
