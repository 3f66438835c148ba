// Stand-in for the Baidu (Duoku) game SDK: no screens and no service. invokeActivity answers the
// intent's function_code at once: 1001 (login) signs a player in with a new session, 2001 (pay)
// answers not paid unless a test's own call allows the next payment. The suspend window's
// switch-account event, and a cancelled or failed login, are raised by a test's call.
package com.duoku.platform;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class DkPlatform {

	public static final int FUNCTION_LOGIN = 1001;
	public static final int FUNCTION_PAY = 2001;
	public static final int LOGIN_SUCCESS = 1021;
	public static final int LOGIN_FAIL = 1004;
	public static final int LOGIN_CANCEL = 1106;
	public static final int PAY_PAID = 1;
	public static final int PAY_NOT_PAID = 0;
	public static final int SWITCH_ACCOUNT = 2005;

	private static DkPlatformSettings settings;
	private static IDKSDKCallBack suspendWindowCallBack;
	private static int userCounter;
	private static String nextReply;
	private static boolean nextPayPaid;
	private static Intent lastIntent;

	public static void init(Activity activity, DkPlatformSettings platformSettings) {
		settings = platformSettings;
	}

	public static boolean isInitialized() {
		return settings != null;
	}

	/** Test hook: the next call answers this reply instead of its own. */
	public static void setNextReply(String reply) {
		nextReply = reply;
	}

	/** Test hook: the next payment is paid. */
	public static void setNextPayPaid() {
		nextPayPaid = true;
	}

	/** Test hook: the player switches account from the suspend window. */
	public static void switchAccount() {
		if (suspendWindowCallBack != null) {
			suspendWindowCallBack.onResponse(json("state_code", SWITCH_ACCOUNT));
		}
	}

	public static Intent getLastIntent() {
		return lastIntent;
	}

	public static void invokeActivity(Context context, Intent intent, IDKSDKCallBack callBack) {
		lastIntent = intent;
		int function = intent.getIntExtra("function_code", 0);
		if (nextReply != null) {
			String reply = nextReply;
			nextReply = null;
			callBack.onResponse(reply);
		} else if (function == FUNCTION_LOGIN) {
			JSONObject result = new JSONObject();
			try {
				int id = ++userCounter;
				result.put("state_code", LOGIN_SUCCESS);
				result.put("user_name", "dk_user" + id);
				result.put("user_id", String.valueOf(1000 + id));
				result.put("user_sessionid", "dk-session-" + id);
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			callBack.onResponse(result.toString());
		} else if (function == FUNCTION_PAY) {
			boolean paid = nextPayPaid;
			nextPayPaid = false;
			JSONObject result = new JSONObject();
			try {
				result.put("state_code", paid ? PAY_PAID : PAY_NOT_PAID);
				result.put("message", paid ? "paid" : "not paid");
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			callBack.onResponse(result.toString());
		}
	}

	public static void setDKSuspendWindowCallBack(IDKSDKCallBack callBack) {
		suspendWindowCallBack = callBack;
	}

	public static void destroy(Context context) {
		settings = null;
	}

	private static String json(String key, int value) {
		try {
			return new JSONObject().put(key, value).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
