/*
 * Forwards a confirmed FGwan logout to the game's SDKCallBackListener. It passes the code and
 * message the logout dialog produced, not anything from FGwan's result.
 */
package cn.welleno.sdk.channel.meizu;

import android.os.Bundle;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.fivegwan.multisdk.api.ResultListener;

final class FiveGwanLogoutResultCallback implements ResultListener {

	final FiveGwanLogoutCallback outer;
	private final SDKCallBackListener listener;
	/**
	 * Code and message are captured from the dialog callback so they can be passed on once FGwan
	 * answers.
	 */
	private final int code;
	private final String message;

	FiveGwanLogoutResultCallback(FiveGwanLogoutCallback outer,
			SDKCallBackListener listener, int code, String message) {
		this.outer = outer;
		this.listener = listener;
		this.code = code;
		this.message = message;
	}

	@Override
	public void onFailture(int errorCode, String errorMessage) {
	}

	@Override
	public void onSuccess(Bundle bundle) {
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_5Gwan", "5Gwan logout Success!");
		// FGwan's bundle is ignored; the listener receives the dialog's values unchanged.
		listener.onCallBack(code, message);
	}

}
