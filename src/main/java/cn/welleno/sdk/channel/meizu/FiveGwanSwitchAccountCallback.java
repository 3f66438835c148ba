/*
 * Reports an FGwan account switch to the game as code 2006, through the listener stored by
 * FiveGwanChannel.register. Failures, and a listener that was never registered, produce no report.
 */
package cn.welleno.sdk.channel.meizu;

import android.os.Bundle;

import com.fivegwan.multisdk.api.ResultListener;

final class FiveGwanSwitchAccountCallback implements ResultListener {

	final FiveGwanChannel outer;

	FiveGwanSwitchAccountCallback(FiveGwanChannel outer) {
		this.outer = outer;
	}

	@Override
	public void onFailture(int errorCode, String errorMessage) {
	}

	@Override
	public void onSuccess(Bundle bundle) {
		if (outer.callback != null) {
			outer.callback.onCallBack(2006,
					"用户切换账号");
		}
	}

}
