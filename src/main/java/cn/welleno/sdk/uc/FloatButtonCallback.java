/*
 * Receives the UC float-button callback and only logs the status code and message when debug
 * logging is on. It changes no adapter state.
 */
package cn.welleno.sdk.uc;

import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.uc.gamesdk.UCCallbackListener;

final class FloatButtonCallback implements UCCallbackListener {
	private final FloatButtonCreator creator;
	
	FloatButtonCallback(FloatButtonCreator creator) {
		this.creator = creator;
	}
	
	@Override
	public void callback(int code, Object msg) {
		// The cast requires msg to be a String or null; any other type throws ClassCastException.
		final String tmp = (String) msg;
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_UC", "SelectServerActivity`floatButton Callback" + "statusCode == " + code + "  data == " + tmp);
	}
}
