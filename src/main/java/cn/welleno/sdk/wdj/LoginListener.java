/*
 * Handles the Wandou login result. A cancel is reported as failure 1000. A player with a non-empty
 * token and a non-empty id is passed to verifyLogin for checking by the game server. Anything else
 * also fails with 1000.
 */
package cn.welleno.sdk.wdj;

import android.text.TextUtils;

import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.UnverifiedPlayer;

final class LoginListener implements OnLoginFinishedListener {
	final WdjSdk sdk;

	LoginListener(WdjSdk sdk) {
		this.sdk = sdk;
	}

	@Override
	public final void onLoginFinished(LoginFinishType loginFinishType,
			UnverifiedPlayer player) {
		if (loginFinishType.equals(LoginFinishType.CANCEL)) {
			sdk.loginListener.onFailture(1000, "取消登录");
			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR,
					"GameSDK_WDJ", "login cancal");
		} else {
			String token = player.getToken();
			String id = player.getId();
			if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(id)) {
				SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR,
						"GameSDK_WDJ", "login success");

				// The token is passed as verifyLogin's sessionId argument and the player id as its
				// uid.
				sdk.verifyLogin(token, id);
			} else {
				SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR,
						"GameSDK_WDJ", "sessionId Or uid is null");
				sdk.loginListener.onFailture(1000, "登录失败");
			}
		}
	}
}
