/*
 * Handles the server's order answer for a Game2324 payment. A non-null order id is sent to the
 * game with Key 2001 and then charged through the channel's recharge. A null id or an error
 * reports code 2004.
 */
package cn.welleno.sdk.game2324;

import android.content.Context;
import android.os.Bundle;

import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.sdk.gosdk.task.PayCallback;
import cn.welleno.sdk.gosdk.util.SdkUtils;

final class Game2324PayCallback implements PayCallback {
	private final ResultListener listener;
	private final Context context;
	private final PayInfo info;
	final Game2324Channel outer;

	Game2324PayCallback(Game2324Channel outer, ResultListener listener, Context context,
			PayInfo info) {
		this.outer = outer;
		this.listener = listener;
		this.context = context;
		this.info = info;
	}

	@Override
	public void onError(int code, String msg) {
		// The server's code and message appear only in the toast.
		SdkUtils.showLongToast(context, "支付失败！code= " + code + ",msg=" + msg);
		listener.onFailture(2004,
				"用户未完成支付操作");
	}

	@Override
	public void onSuccess(String usrOrder) {
		if (usrOrder != null) {
			Bundle tmpBundle = new Bundle();
			tmpBundle.putInt("Key", 2001);
			tmpBundle.putString("UserOrder", usrOrder);
			listener.onSuccess(tmpBundle);
			
			SdkUtils.showLongToast(context, "成功创建订单！订单编号为 " + usrOrder);
			// The same Bundle is passed on. Game2324RechargeCallback later changes its Key to 2002
			// and sends it again, so a listener holding the first bundle sees it change.
			outer.recharge(info, usrOrder, tmpBundle, listener);
		} else {
			SdkUtils.showLongToast(context, "创建订单失败，请稍后重试" );
			listener.onFailture(2004, "用户未完成支付操作");
		}
	}

}
