// Stand-in for the game engine's API (com.mofang.api): takes the platform's login result and hands it to the
// login handler as the engine's login-completed event, carrying the params, the engine identity
// (the platform user id) and the server the player enters; records whether a player is logged in.
package com.mofang.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class LoginDelegate {

	public static final int LOGIN_COMPLETED = 2;

	private boolean loggedIn;
	private Map<String, String> lastParams;
	private String serverId = "1";

	/** Test hook: the server the next logged-in player enters. */
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void login(List<NameValuePair> params) {
		Map<String, String> data = new HashMap<String, String>();
		for (NameValuePair pair : params) {
			data.put(pair.getName(), pair.getValue());
		}
		lastParams = new HashMap<String, String>(data);
		data.put("identityId", data.get("userId"));
		data.put("serverId", serverId);
		loggedIn = true;
		if (MofangAPI.getLoginHandler() != null) {
			MofangAPI.getLoginHandler().onLoginCompleted(
					new EventArgs(LOGIN_COMPLETED, data));
		}
	}

	public void logout() {
		loggedIn = false;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public Map<String, String> getLastParams() {
		return lastParams;
	}
}
