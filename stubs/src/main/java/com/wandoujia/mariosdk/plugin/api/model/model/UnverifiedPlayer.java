// Stand-in for the Wandoujia game SDK: the player a login reports, before the game server checks it.
package com.wandoujia.mariosdk.plugin.api.model.model;

public class UnverifiedPlayer {

	private final String id;
	private final String token;

	public UnverifiedPlayer(String id, String token) {
		this.id = id;
		this.token = token;
	}

	public String getId() {
		return id;
	}

	public String getToken() {
		return token;
	}
}
