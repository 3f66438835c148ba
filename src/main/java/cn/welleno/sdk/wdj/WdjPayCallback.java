/*
 * Receives the game-server order result for the Wandou channel and starts the Wandou payment. A
 * created order is reported as 2001, its price and product name are written to the adapter,
 * PayRunnable is posted to the UI thread, and 2002 is reported once it is queued. A null order id
 * or an error reports 2004.
 */
package cn.welleno.sdk.wdj;

import android.app.Activity;
import android.os.Bundle;

import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.sdk.gosdk.util.SdkUtils;

final class WdjPayCallback implements cn.welleno.sdk.gosdk.task.PayCallback {

	final WdjSdk sdk;

	private final ResultListener listener;
	private final PayInfo payInfo;

	WdjPayCallback(WdjSdk sdk, ResultListener callback,
			PayInfo payInfo) {
		this.sdk = sdk;
		this.listener = callback;
		this.payInfo = payInfo;
	}

	@Override
	public final void onError(int code, String msg) {
		SdkUtils
				.showLongToast(sdk.context, "支付失败！code= " + code + ",msg="
						+ msg);
		listener.onFailture(2004,
				"用户未完成支付操作");
	}
	
	@Override
	public final void onSuccess(String orderId) {
		if (orderId != null) {
			Bundle b = new Bundle();
			b.putInt("Key", 2001);
			b.putString("UserOrder", orderId);
			listener.onSuccess(b);

			sdk.orderNumber = orderId;
			SdkUtils.logWhenDebugEnabled(
					SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_WDJ",
					"成功创建订单！订单编号为" + orderId);
			SdkUtils.showLongToast(sdk.context, "成功创建订单！订单编号为 "
					+ orderId);

			Double money = payInfo.getAmount();
			// amount is in hundredths of payInfo's amount: 6.0 becomes Math.round(600.0) = 600.
			sdk.amount = Math.round(money * 100);
			sdk.productName = payInfo.getProductName();
			// For these three currency names the name gets a count prefix at 10 per unit, and the
			// amount is truncated first: 6.5 gives 6 * 10 = 60, so the name becomes 60 followed by
			// the currency name.
			if (sdk.productName.equals("元宝") || sdk.productName.equals("钻石") || sdk.productName.equals("水晶")) {
				int rate = 10; //元宝兑换比率 
				int count = payInfo.getAmount().intValue() * rate; // 元宝的数量
				sdk.productName = count + sdk.productName;
			}
			SdkUtils.logWhenDebugEnabled(
					SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_WDJ", "price:" + sdk.amount 
					+" \t productName:" + sdk.productName 
					+" \t order_number:" + orderId);
			((Activity) sdk.context).runOnUiThread(new PayRunnable(this, orderId));
			// The same Bundle is reused, so UserOrder still holds orderId when Key becomes 2002.
			b.putInt("Key", 2002);
			listener.onSuccess(b);
			SdkUtils.logWhenDebugEnabled(
					SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_WDJ", "支付成功");
		} else {
			SdkUtils.showLongToast(sdk.context, "创建订单失败，请稍后重试");
			listener.onFailture(2004,
					"用户未完成支付操作");
		}
	}
}
