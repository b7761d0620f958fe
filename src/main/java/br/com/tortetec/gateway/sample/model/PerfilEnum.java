/*
 * User profiles with fixed numeric ids, used by GatewayUser.
 */
package br.com.tortetec.gateway.sample.model;

public enum PerfilEnum {

	GERENTE(2), ANALISTA(3), OPERADOR(4), OPERADOR_LIMITADO(6);

	public long id;

	private PerfilEnum(int id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}

	/**
	 * Throws instead of returning null; for example, ids 1 and 5 match no profile.
	 */
	public static PerfilEnum fromValue(long id) {
		for (PerfilEnum p : PerfilEnum.values()) {
			if (p.getId() == id) {
				return p;
			}
		}
		throw new IllegalArgumentException("Perfil nao existe");

	}

}
