// Stand-in for the Anzhi user-center SDK: no screens and no service. Init reports back on the
// main thread once the call has returned, login signs a player in with a new uid and session (or
// fails once after a test's own call), pay answers not paid unless a test's own call allows the
// next payment, and the float icon records its state. A test raises the user center's logout
// (switch account) with its own call.
package com.anzhi.usercenter.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.inter.InitSDKCallback;
import com.anzhi.usercenter.sdk.inter.KeybackCall;
import com.anzhi.usercenter.sdk.item.CPInfo;

public class AnzhiUserCenter {

	public static final int CODE_OK = 200;
	public static final int CODE_FAILED = 500;
	public static final int PAY_NOT_PAID = 201;

	private static AnzhiUserCenter instance = new AnzhiUserCenter();

	private CPInfo cpInfo;
	private AnzhiCallback callback;
	private int userCounter;
	private boolean nextLoginFails;
	private boolean nextPayPaid;
	private boolean floatIconShown;
	private boolean gameOver;

	public static AnzhiUserCenter getInstance() {
		return instance;
	}

	/** Test hook: a fresh user center. */
	public static void reset() {
		instance = new AnzhiUserCenter();
	}

	/** Test hook: the next login fails. */
	public void setNextLoginFails() {
		nextLoginFails = true;
	}

	/** Test hook: the next payment is paid. */
	public void setNextPayPaid() {
		nextPayPaid = true;
	}

	/** Test hook: the player logs out in the user center. */
	public void logoutFromCenter() {
		send(new JSONObject(), "key_logout", 0);
	}

	public void azinitSDK(Activity activity, CPInfo info, final InitSDKCallback initCallback) {
		cpInfo = info;
		gameOver = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				initCallback.ininSdkCallcack();
			}
		});
	}

	public void setOpendTestLog(boolean open) {
	}

	public void setKeybackCall(KeybackCall keybackCall) {
	}

	public void setCallback(AnzhiCallback anzhiCallback) {
		callback = anzhiCallback;
	}

	public void setActivityOrientation(int orientation) {
	}

	public void login(Context context, boolean online) {
		boolean fails = nextLoginFails;
		nextLoginFails = false;
		int id = fails ? 0 : ++userCounter;
		JSONObject result = new JSONObject();
		try {
			result.put("login_name", fails ? "" : "az_user" + id);
			result.put("uid", fails ? "" : String.valueOf(7000 + id));
			result.put("sid", fails ? "" : "az-sid-" + id);
			result.put("nick_name", fails ? "" : "az_nick" + id);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		send(result, "key_login", fails ? CODE_FAILED : CODE_OK);
	}

	public void pay(Context context, int type, float price, String desc, String orderId) {
		boolean paid = nextPayPaid;
		nextPayPaid = false;
		JSONObject result = new JSONObject();
		try {
			result.put("order_id", orderId);
			result.put("price", String.valueOf(price));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		send(result, "key_pay", paid ? CODE_OK : PAY_NOT_PAID);
	}

	public void showFloaticon() {
		floatIconShown = true;
	}

	public void dismissFloaticon() {
		floatIconShown = false;
	}

	public void gameOver(Context context) {
		gameOver = true;
		floatIconShown = false;
	}

	public boolean isFloatIconShown() {
		return floatIconShown;
	}

	public boolean isGameOver() {
		return gameOver;
	}

	private void send(JSONObject result, String key, int code) {
		if (callback == null) {
			return;
		}
		try {
			result.put("callback_key", key);
			result.put("code", code);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		callback.onCallback(cpInfo, result.toString());
	}
}
