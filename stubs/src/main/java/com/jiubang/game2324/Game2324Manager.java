// Stand-in for the 2324 game SDK: no screens and no service. Init succeeds, login signs a
// player in at once with a new token and sid (or fails once after a test's own call), recharge
// answers not paid (an empty result) unless a test's own call allows the next payment, and the
// float bar records its state.
package com.jiubang.game2324;

import android.app.Activity;
import android.content.Context;

public class Game2324Manager {

	private static Game2324Manager instance = new Game2324Manager();

	private int gameId;
	private int userCounter;
	private boolean nextLoginFails;
	private boolean nextRechargePaid;
	private boolean floatbarShown;
	private boolean destroyed;
	private boolean userInfoCleared;

	public static Game2324Manager getInstance() {
		return instance;
	}

	/** Test hook: a fresh manager. */
	public static void reset() {
		instance = new Game2324Manager();
	}

	/** Test hook: the next login fails. */
	public void setNextLoginFails() {
		nextLoginFails = true;
	}

	/** Test hook: the next recharge is paid. */
	public void setNextRechargePaid() {
		nextRechargePaid = true;
	}

	public void Init(Context context, int gameId, int cpId, String versionName,
			InitCallBack callback) {
		this.gameId = gameId;
		destroyed = false;
		callback.callback(1);
	}

	public String getChannelid() {
		return "2324";
	}

	public void Login(Activity activity, LoginCallBack callback) {
		if (nextLoginFails) {
			nextLoginFails = false;
			callback.callback(0, null, null);
			return;
		}
		int id = ++userCounter;
		userInfoCleared = false;
		callback.callback(1, "g2324-token-" + gameId + "-" + id, "g2324-sid-" + id);
	}

	public void Recharge(Activity activity, float amount, RechargeCallBack callback,
			String orderId) {
		boolean paid = nextRechargePaid;
		nextRechargePaid = false;
		callback.callback(paid ? "paid:" + orderId : "");
	}

	public void ClearUserInfo() {
		userInfoCleared = true;
	}

	public void showFloatbar() {
		floatbarShown = true;
	}

	public void hideFloatbar() {
		floatbarShown = false;
	}

	public void destroy() {
		destroyed = true;
		floatbarShown = false;
	}

	public boolean isFloatbarShown() {
		return floatbarShown;
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	public boolean isUserInfoCleared() {
		return userInfoCleared;
	}
}
