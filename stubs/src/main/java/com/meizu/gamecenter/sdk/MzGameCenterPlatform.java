// Stand-in for the Meizu game-center SDK: no screens and no service. Login signs a player in at
// once with a new uid and session (or answers a test's chosen code once), and payOnline answers
// cancelled (not paid) unless a test's own call allows the next payment.
package com.meizu.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

public class MzGameCenterPlatform {

	public static final int CODE_SUCCESS = 0;
	public static final int CODE_CANCEL = 2;

	private static String appId;
	private static int userCounter;
	private static Integer nextLoginCode;
	private static boolean nextPayPaid;
	private static boolean loggedIn;
	private static MzBuyInfo lastBuyInfo;

	public static void init(Context context, String id, String key) {
		appId = id;
	}

	/** Test hook: the next login answers this code. */
	public static void setNextLoginCode(int code) {
		nextLoginCode = code;
	}

	/** Test hook: the next payment is paid. */
	public static void setNextPayPaid() {
		nextPayPaid = true;
	}

	public static boolean isLoggedIn() {
		return loggedIn;
	}

	public static MzBuyInfo getLastBuyInfo() {
		return lastBuyInfo;
	}

	public static void login(Activity activity, MzLoginListener listener) {
		if (nextLoginCode != null) {
			int code = nextLoginCode;
			nextLoginCode = null;
			listener.onLoginResult(code, null, "login not finished");
			return;
		}
		int id = ++userCounter;
		loggedIn = true;
		listener.onLoginResult(CODE_SUCCESS, new MzAccountInfo(String.valueOf(9000 + id),
				"mz-session-" + appId + "-" + id, "mz_user" + id), "ok");
	}

	public static void logout(Context context) {
		loggedIn = false;
	}

	public static void payOnline(Activity activity, MzBuyInfo buyInfo, MzPayListener listener) {
		lastBuyInfo = buyInfo;
		boolean paid = nextPayPaid;
		nextPayPaid = false;
		listener.onPayResult(paid ? CODE_SUCCESS : CODE_CANCEL, paid ? "paid" : "cancelled");
	}
}
