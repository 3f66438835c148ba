/*
 * After the logout dialog confirms, clears the manager's stored user and passes the dialog's code
 * and message to the game. If the manager is null, nothing is cleared and the game's listener is
 * not called.
 */
package cn.welleno.sdk.game2324;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.sdk.gosdk.util.SdkUtils;

final class Game2324LogoutCallback implements SDKCallBackListener {

	final Game2324Channel outer;
	private final SDKCallBackListener listener;

	Game2324LogoutCallback(Game2324Channel outer, SDKCallBackListener listener) {
		this.outer = outer;
		this.listener = listener;
	}

	@Override
	public void onCallBack(int code, String message) {
		if (outer.game2324Manager != null) {
			SdkUtils.logDebug(Game2324Channel.LOG_TAG, "2324 SDK logout success!");
			outer.game2324Manager.ClearUserInfo();
			listener.onCallBack(code, message);
		}
	}

}
