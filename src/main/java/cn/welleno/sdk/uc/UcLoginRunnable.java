/*
 * Runnable that starts the UC game SDK login with the adapter's activity and login callback. If
 * the SDK raises UCCallbackListenerNullException, login failure 1000 goes to the adapter's result
 * listener.
 */
package cn.welleno.sdk.uc;

import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;

final class UcLoginRunnable implements Runnable {

	final UcSdkAdapter sdk;

	UcLoginRunnable(UcSdkAdapter sdk) {
		this.sdk = sdk;
	}

	@Override
	public final void run() {
		try {
			UCGameSDK.defaultSDK().login(sdk.activity, sdk.loginCallback);
			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_UC", "defaultSDK().login()");
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
			sdk.resultListener.onFailture(1000,
					"用户登录失败");
		}
	}
}
