/*
 * Describes a gateway user with two long ids, a user name, a PerfilEnum profile, an IP and a
 * token. These are mutable fields with plain accessors and a Lombok toString, and nothing here
 * links them or checks values.
 */
package br.com.tortetec.gateway.sample.model;

import java.io.Serializable;

import lombok.ToString;

@ToString
public class GatewayUser implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive longs default to 0 when unset, so 0 cannot be told apart from a missing id.
	 */
	private long idCliente;

	private long id;

	private String usuario;

	/**
	 * PerfilEnum.fromValue turns a numeric id into this value and throws for an unknown id.
	 */
	private PerfilEnum perfil;

	private String ip;
	
	private String token;

	public long getIdCliente() {
		return idCliente;
	}

	public long getId() {
		return id;
	}

	public String getUsuario() {
		return usuario;
	}

	public PerfilEnum getPerfil() {
		return perfil;
	}

	public String getIp() {
		return ip;
	}

	public String getToken() {
		return token;
	}

	public void setIdCliente(long idCliente) {
		this.idCliente = idCliente;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public void setPerfil(PerfilEnum perfil) {
		this.perfil = perfil;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
