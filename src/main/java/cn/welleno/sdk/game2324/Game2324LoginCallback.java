/*
 * Receives the Game2324Manager login result. Code 1 hands sid and token to the channel for server
 * verification. Any other code shows a retry toast and reports 1000 through the channel's listener
 * field, which is the one set by the latest login call.
 */
package cn.welleno.sdk.game2324;

import android.content.Context;

import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.jiubang.game2324.LoginCallBack;

final class Game2324LoginCallback implements LoginCallBack {
	private final Context context;

	final Game2324Channel outer;

	Game2324LoginCallback(Game2324Channel outer, Context context) {
		this.outer = outer;
		this.context = context;
	}

	@Override
	public void callback(int code, String token, String sid) {
		if (code == 1) {
			SdkUtils.logInfoIfDebugEnabled(Game2324Channel.LOG_TAG,
					"Login to 2324 Success!");
			SdkUtils.logInfoIfDebugEnabled(Game2324Channel.LOG_TAG, "sid=" + sid);
			// The order flips here: the callback gives token then sid, while verifyLogin takes sid
			// then token.
			outer.verifyLogin(sid, token);
		} else {
			SdkUtils.showLongToast(context, "登录失败！请退出游戏重试!");
			outer.listener.onFailture(1000, "登录失败");
		}
	}

}
