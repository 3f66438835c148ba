// Stand-in for the Downjoy game SDK: no screens and no service. The login dialog signs a player
// in at once with a new member id and token (or fails once after a test's own call), the payment
// dialog answers a payment error (not paid) unless a test's own call allows the next payment,
// logout succeeds, and resume/pause/destroy record their state.
package com.downjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Downjoy {

	public static final int PAY_NOT_PAID = 103;
	public static final int LOGIN_FAILED = 101;

	private static Downjoy instance;

	private final String appId;
	private int memberCounter;
	private boolean nextLoginFails;
	private boolean nextPayPaid;
	private boolean resumed;
	private boolean destroyed;
	private boolean loggedIn;
	private float lastPaymentAmount;

	private Downjoy(String appId) {
		this.appId = appId;
	}

	public static Downjoy getInstance(Context context, String merchantId, String appId,
			String serverSeqNum, String appKey) {
		instance = new Downjoy(appId);
		return instance;
	}

	/** Test hook: the instance the adapter made last. */
	public static Downjoy getLastInstance() {
		return instance;
	}

	/** Test hook: the next login fails. */
	public void setNextLoginFails() {
		nextLoginFails = true;
	}

	/** Test hook: the next payment is paid. */
	public void setNextPayPaid() {
		nextPayPaid = true;
	}

	public void showDownjoyIconAfterLogined(boolean show) {
	}

	public void openMemberCenterDialog(Context context, CallbackListener listener) {
	}

	public void setInitLocation(int location) {
	}

	public void resume(Activity activity) {
		resumed = true;
	}

	public void pause() {
		resumed = false;
	}

	public void destroy() {
		destroyed = true;
	}

	public boolean isResumed() {
		return resumed;
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public float getLastPaymentAmount() {
		return lastPaymentAmount;
	}

	public void openLoginDialog(Context context, CallbackListener listener) {
		if (nextLoginFails) {
			nextLoginFails = false;
			listener.onLoginError(new DownjoyError(LOGIN_FAILED, "login failed"));
			return;
		}
		int id = ++memberCounter;
		loggedIn = true;
		Bundle userInfo = new Bundle();
		userInfo.putString("dj_mid", String.valueOf(5000 + id));
		userInfo.putString("dj_username", "dj_user" + id);
		userInfo.putString("dj_nickname", "dj_nick" + id);
		userInfo.putString("dj_token", "dj-token-" + appId + "-" + id);
		listener.onLoginSuccess(userInfo);
	}

	public void logout(Context context, CallbackListener listener) {
		loggedIn = false;
		listener.onLogoutSuccess();
	}

	public void openPaymentDialog(Context context, float amount, String productName,
			String orderId, CallbackListener listener) {
		lastPaymentAmount = amount;
		if (nextPayPaid) {
			nextPayPaid = false;
			listener.onPaymentSuccess("dj-" + orderId);
		} else {
			listener.onPaymentError(new DownjoyError(PAY_NOT_PAID, "not paid"), "dj-" + orderId);
		}
	}
}
