/*
 * Listens for UC game SDK logout results and forwards them to the game's SDKCallBackListener,
 * together with the adapter's current loginStatus and sessionId.
 */
package cn.welleno.sdk.uc;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.uc.gamesdk.UCCallbackListener;

final class UcLogoutCallback implements UCCallbackListener {
	final UcSdkAdapter sdk;

	private final SDKCallBackListener listener;

	UcLogoutCallback(UcSdkAdapter sdk,
			SDKCallBackListener callback) {
		this.sdk = sdk;
		listener = callback;
	}

	private void handleLogout(int code) {
		if (-703 == code) {

		} else if (-702 == code) {
			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG,
					"GameSDK_UC", "UC Game Logout");
			listener.onCallBack(sdk.loginStatus, sdk.sessionId);
		}
	}

	@Override
	public final void callback(int code, Object data) {
		// -703 has an empty branch and every code other than -702 is ignored; only -702 logs and
		// notifies the listener.
		if (-703 == code) {

		} else if (-702 == code) {
			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG,
					"GameSDK_UC", "UC Game Logout");
			listener.onCallBack(sdk.loginStatus, sdk.sessionId);
		}

	}
}
