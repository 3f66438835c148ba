/*
 * Performs the Meizu login when MeizuChannel.login posts it. It uses the channel's activity as
 * read at run time, plus a MeizuLoginResultHandler that carries the game's listener.
 */
package cn.welleno.sdk.channel.meizu;

import cn.welleno.api.ResultListener;

import com.meizu.gamecenter.sdk.MzGameCenterPlatform;

final class MeizuLoginRunnable implements Runnable {

	final MeizuChannel outer;
	private final ResultListener listener;
	
	MeizuLoginRunnable(MeizuChannel outer, ResultListener listener) {
		this.outer = outer;
		this.listener = listener;
	}

	@Override
	public void run() {
		MzGameCenterPlatform.login(outer.activity,
				new MeizuLoginResultHandler(this, listener));
	}
}
