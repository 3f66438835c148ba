/*
 * Receives the game-server order result for the UC channel, reports it to the game's
 * ResultListener and starts the UC payment once an order id exists.
 */
package cn.welleno.sdk.uc;

import android.content.Context;
import android.os.Bundle;

import cn.welleno.api.ResultListener;
import cn.welleno.sdk.gosdk.task.PayCallback;
import cn.welleno.sdk.gosdk.util.SdkUtils;

final class OrderCallback implements PayCallback {

	final UcSdkAdapter sdk;

	private final Context context;
	private final ResultListener listener;

	OrderCallback(UcSdkAdapter sdk, ResultListener callback,
			Context context) {
		this.sdk = sdk;
		listener = callback;
		this.context = context;
	}

	@Override
	public final void onError(int code, String msg) {
		SdkUtils
				.showLongToast(context, "支付失败！code= " + code + ",msg="
						+ msg);
		// The game always gets 2004 here, whatever code the order request returned; the raw code
		// and message appear only in the toast.
		listener.onFailture(2004,
				"用户未完成支付操作");
	}

	@Override
	public final void onSuccess(String orderId) {
		// A null order id counts as failure but only shows a toast; the listener is not called in
		// that case.
		if (orderId != null) {
			Bundle b = new Bundle();
			b.putInt("Key", 2001);
			b.putString("UserOrder", orderId);
			listener.onSuccess(b);

			SdkUtils.showLongToast(context, "成功创建订单！订单编号为 "
					+ orderId);

			// The order id is stored as customInfo before startPayment runs. The same Bundle is
			// then reused with Key 2002, so the listener sees 2001 first and 2002 after payment
			// starts.
			sdk.customInfo = orderId;
			sdk.startPayment();
			b.putInt("Key", 2002);
			b.putString("UserOrder", orderId);
			listener.onSuccess(b);
		} else {
			SdkUtils.showLongToast(context, "创建订单失败，请稍后重试");
		}
	}
}
