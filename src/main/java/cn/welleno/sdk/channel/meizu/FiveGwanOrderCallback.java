/*
 * Handles the server's answer to an order request and, on success, starts FGwan's payment for that
 * order. On the success path the game's listener is called twice: once with Key 2001 when the
 * order exists, and again through FiveGwanPayResultCallback when FGwan reports the payment result.
 */
package cn.welleno.sdk.channel.meizu;

import android.content.Context;
import android.os.Bundle;

import cn.welleno.api.PayInfo;
import cn.welleno.sdk.gosdk.task.PayCallback;
import cn.welleno.sdk.gosdk.util.SdkUtils;

final class FiveGwanOrderCallback implements PayCallback {

	final FiveGwanChannel outer;
	private final cn.welleno.api.ResultListener listener;
	private final Context context;
	private final PayInfo info;

	FiveGwanOrderCallback(FiveGwanChannel outer,
			cn.welleno.api.ResultListener listener, Context context, PayInfo info) {
		this.outer = outer;
		this.listener = listener;
		this.context = context;
		this.info = info;
	}

	@Override
	public void onSuccess(String tradeSeq) {
		// A null order id ends here without any call to the listener.
		if (tradeSeq != null) {
			Bundle tmpBundle = new Bundle();
			tmpBundle.putInt("Key", 2001);
			tmpBundle.putString("UserOrder", tradeSeq);
			listener.onSuccess(tmpBundle);
			SdkUtils.showLongToast(context, "成功创建订单！订单编号为 " + tradeSeq);
			
			if (outer.sdk != null) {
				outer.sdk.setCurrentContext(context);
				// The amount goes through intValue, which drops any fraction, so 6.5 becomes 6.
				// The server label is "S" plus the zone name from onUserInfo, so zone name 7 gives
				// "S7"; it is "S1" if no role data has been submitted.
				outer.sdk.pay(
						info.getProductName(),
						info.getAmount().intValue(),
						tradeSeq,
						(outer.userInfo == null ? "S1":"S"+outer.userInfo.getZoneName()),
						new FiveGwanPayResultCallback(this, tradeSeq, listener, context));
			}
		}
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		SdkUtils.showLongToast(context, "支付失败！code= " + errorCode + ",msg=" + errorMessage);
		// The server's code and message appear only in the toast; the listener always gets 2004.
		listener.onFailture(2004, "用户未完成支付操作");
	}

}
