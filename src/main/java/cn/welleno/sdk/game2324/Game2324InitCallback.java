/*
 * Logs the channel id when Game2324Manager reports init code 1; every other code is ignored and
 * leaves no log here.
 */
package cn.welleno.sdk.game2324;

import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.jiubang.game2324.InitCallBack;

final class Game2324InitCallback implements InitCallBack {
	final Game2324Channel outer;

	Game2324InitCallback(Game2324Channel outer) {
		this.outer = outer;
	}

	@Override
	public void callback(int code) {
		if (code == 1) {
			SdkUtils.logInfoIfDebugEnabled(Game2324Channel.LOG_TAG,
					"Init 2324 SDK Success!channelID="
							+ outer.game2324Manager.getChannelid());
		}
	}
}
