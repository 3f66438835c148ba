// Stand-in for the Baofeng game SDK, compile-only: nothing in the project can create the adapter that uses it.
package com.baofeng.game.sdk;

import android.content.Context;

import com.baofeng.game.sdk.listener.BFGameCallbackListener;
import com.baofeng.game.sdk.listener.BFPayCallbackListener;
import com.baofeng.game.sdk.vo.BFGameParamInfo;
import com.baofeng.game.sdk.vo.BFGamePayParamInfo;

public class BFGameSDK {

	private static final BFGameSDK INSTANCE = new BFGameSDK();

	public static BFGameSDK defaultSDK() {
		return INSTANCE;
	}

	public void initSDK(Context context, BFGameParamInfo info, BFGameCallbackListener listener) {
	}

	public void login(Context context, BFGameCallbackListener listener) {
	}

	public String getTicket() {
		return null;
	}

	public void pay(Context context, BFPayCallbackListener listener, BFGamePayParamInfo info) {
	}
}
