package cn.welleno.sdk.channel.meizu;

import android.os.Bundle;

import com.fivegwan.multisdk.api.ResultListener;

final class Gwan5SwitchAccountCallback implements ResultListener {

	final FiveGwanChannel outer;

	Gwan5SwitchAccountCallback(FiveGwanChannel outer) {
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
