// Stand-in for the Qihoo 360 game SDK: no screens and no service. invokeActivity answers the
// intent's function_code at once: 1 (login) with a new auth code, 2 (pay) cancelled unless a
// test's own call allows the next payment, 9 (quit) "leave the account".
package com.qihoopay.insdk.matrix;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class Matrix {

	public static final int FUNCTION_LOGIN = 1;
	public static final int FUNCTION_PAY = 2;
	public static final int FUNCTION_QUIT = 9;
	public static final int PAY_PAID = 0;
	public static final int PAY_CANCELLED = 1;
	public static final int QUIT_LEAVE_ACCOUNT = 2;

	private static boolean initialized;
	private static int codeCounter;
	private static String nextLoginReply;
	private static boolean nextPayPaid;
	private static Intent lastIntent;

	public static void init(Activity activity, boolean debug, IDispatcherCallback callback) {
		initialized = true;
		callback.onFinished("{\"errno\":0}");
	}

	public static void destroy(Context context) {
		initialized = false;
	}

	public static boolean isInitialized() {
		return initialized;
	}

	/** Test hook: the next login answers this reply instead of an auth code. */
	public static void setNextLoginReply(String reply) {
		nextLoginReply = reply;
	}

	/** Test hook: the next payment is paid. */
	public static void setNextPayPaid() {
		nextPayPaid = true;
	}

	public static Intent getLastIntent() {
		return lastIntent;
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		lastIntent = intent;
		if (callback == null) {
			return;
		}
		try {
			switch (intent.getIntExtra("function_code", 0)) {
			case FUNCTION_LOGIN:
				String reply = nextLoginReply;
				nextLoginReply = null;
				if (reply == null) {
					JSONObject data = new JSONObject().put("code", "qh-auth-" + (++codeCounter));
					reply = new JSONObject().put("errno", 0).put("data", data).toString();
				}
				callback.onFinished(reply);
				break;
			case FUNCTION_PAY:
				int code = nextPayPaid ? PAY_PAID : PAY_CANCELLED;
				nextPayPaid = false;
				callback.onFinished(new JSONObject().put("error_code", code).toString());
				break;
			case FUNCTION_QUIT:
				callback.onFinished(new JSONObject().put("which", QUIT_LEAVE_ACCOUNT).toString());
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
