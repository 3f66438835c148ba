/*
 * Receives exit notices from the UC game SDK, logs the code with its message, and maps each code
 * to one action on the shared adapter: -10 initializes again, -11 logs in again, 0 removes the
 * float button, and -2 calls the static logout.
 */
package cn.welleno.sdk.uc;

import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.uc.gamesdk.UCCallbackListener;

final class ExitNoticeCallback implements UCCallbackListener {

	final UcSdkAdapter sdk;

	ExitNoticeCallback(UcSdkAdapter sdk) {
		this.sdk = sdk;
	}

	private void handleExitNotice(int code, String msg) {
		String desc = "游戏接收到用户退出通知。" + msg + code;
		SdkUtils
				.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG,
						"GameSDK_UC", desc);
		if (-10 == code) {
			sdk.initSdk();
		}
		if (-11 == code) {
			sdk.relogin();
		}
		if (0 == code) {
			sdk.destroyFloatButton();
		}
		if (-2 == code) {
			UcSdkAdapter.logout();
		}

	}

	@Override
	public final void callback(int code, Object data) {
		String desc = "游戏接收到用户退出通知。" + (String) data + code;
		SdkUtils
				.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG,
						"GameSDK_UC", desc);
		// The checks are separate ifs, but the codes differ, so at most one action runs per
		// notice; any other code is only logged.
		if (-10 == code) {
			sdk.initSdk();
		}
		if (-11 == code) {
			sdk.relogin();
		}
		if (0 == code) {
			sdk.destroyFloatButton();
		}
		if (-2 == code) {
			UcSdkAdapter.logout();
		}

	}

}
