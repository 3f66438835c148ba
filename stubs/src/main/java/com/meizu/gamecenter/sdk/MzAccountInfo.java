// Stand-in for the Meizu game-center SDK: the signed-in player.
package com.meizu.gamecenter.sdk;

public class MzAccountInfo {

	private final String uid;
	private final String session;
	private final String name;

	public MzAccountInfo(String uid, String session, String name) {
		this.uid = uid;
		this.session = session;
		this.name = name;
	}

	public String getUid() {
		return uid;
	}

	public String getSession() {
		return session;
	}

	public String getName() {
		return name;
	}
}
