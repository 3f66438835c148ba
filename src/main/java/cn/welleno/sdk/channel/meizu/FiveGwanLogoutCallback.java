/*
 * Runs when the logout dialog reports back. It logs out of FGwan with the caller's context, then
 * hands the dialog's code and message to FiveGwanLogoutResultCallback, which passes them to the
 * game only after FGwan confirms.
 */
package cn.welleno.sdk.channel.meizu;

import android.content.Context;

import cn.welleno.api.SDKCallBackListener;

final class FiveGwanLogoutCallback implements SDKCallBackListener {

	final FiveGwanChannel outer;
	private final Context context;
	private final SDKCallBackListener listener;
	
	FiveGwanLogoutCallback(FiveGwanChannel outer, Context context,
			SDKCallBackListener listener) {
		this.outer = outer;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onCallBack(int code, String message) {
		outer.sdk.setCurrentContext(context);
		outer.sdk.logout(context, new FiveGwanLogoutResultCallback(this, listener, code, message));
	}

}
