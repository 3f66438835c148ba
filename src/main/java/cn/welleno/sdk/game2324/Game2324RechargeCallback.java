/*
 * Turns the recharge result into the game's answer: any non-empty message counts as success, and
 * null or empty counts as failure 2004.
 */
package cn.welleno.sdk.game2324;

import android.os.Bundle;

import cn.welleno.api.ResultListener;

import com.jiubang.game2324.RechargeCallBack;

final class Game2324RechargeCallback implements RechargeCallBack {
	private final ResultListener listener;
	private final Bundle bundle;

	final Game2324Channel outer;

	Game2324RechargeCallback(Game2324Channel outer, Bundle bundle, ResultListener listener) {
		this.outer = outer;
		this.bundle = bundle;
		this.listener = listener;
	}

	@Override
	public void callback(String message) {
		if (message != null && message.length() > 0) {
			// This changes the bundle already sent with Key 2001: Key 2001 becomes 2002, while
			// UserOrder keeps the order id.
			bundle.putInt("Key", 2002);
			listener.onSuccess(bundle);
		} else {
			listener.onFailture(2004, "支付异常");
		}
	}

}
