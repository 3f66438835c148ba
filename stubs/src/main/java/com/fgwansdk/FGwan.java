// Stand-in for the 5gwan multi-SDK, compile-only: nothing in the project can create the adapter that uses it.
package com.fgwansdk;

import android.content.Context;

import com.fivegwan.multisdk.api.ResultListener;

public class FGwan {

	public FGwan(Context context, String appId, String appKey) {
	}

	public void setSwitchAccountListener(ResultListener listener) {
	}

	public void setCurrentContext(Context context) {
	}

	public void onResume() {
	}

	public void onStop() {
	}

	public void login(ResultListener listener) {
	}

	public void logout(Context context, ResultListener listener) {
	}

	public void submitRoleInfo(String zoneId, String zoneName, String roleId, String roleName,
			String roleLevel, String balance, String partyName, String vipLevel) {
	}

	public void pay(String productName, int amount, String orderId, String serverName,
			ResultListener listener) {
	}
}
