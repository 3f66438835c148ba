// Stand-in for the Downjoy game SDK: the listener whose methods the platform calls; each does
// nothing unless overridden.
package com.downjoy;

import android.os.Bundle;

public class CallbackListener {

	public void onLoginSuccess(Bundle userInfo) {
	}

	public void onLoginError(DownjoyError error) {
	}

	public void onLogoutSuccess() {
	}

	public void onLogoutError(DownjoyError error) {
	}

	public void onPaymentSuccess(String orderNo) {
	}

	public void onPaymentError(DownjoyError error, String orderNo) {
	}

	public void onError(Error error) {
	}

	public void onMemberCenterBack() {
	}

	public void onMemberCenterError(DownjoyError error) {
	}
}
