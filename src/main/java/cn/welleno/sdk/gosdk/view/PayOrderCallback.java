/*
 * Receives the result of creating a payment order, and both paths first dismiss the pay view's
 * progress dialog. An error is logged, shown as a toast with its code and message, and forwarded
 * to the pay view's listener as failure 2005. A non-null order id is sent to the listener as
 * success 2001 under key UserOrder, toasted, logged in debug mode and stored on the pay bean.
 */
package cn.welleno.sdk.gosdk.view;

import android.os.Bundle;
import android.util.Log;

import cn.welleno.sdk.gosdk.task.PayCallback;
import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

/**
 * Pay Order Callback.
 */
final class PayOrderCallback implements PayCallback {
	
	PayView payView;
	PayOrderCallback(PayView payView){
		this.payView = payView;
	}
	
	@Override
	public final void onError(int errorCode, String msg) {
		// close dialog
		ProgressDialogUtil.dismissProgressDialog(payView.progressDialog);
		Log.e("DemoSDK", "code=" + errorCode + ",msg=" + msg);
		SdkUtils.showLongToast(payView,
				"创建订单失败！code:" + errorCode + ",msg=" + msg);
		payView.listener.onFailture(2005,
				"支付异常");
	}

	@Override
	public final void onSuccess(String order) {
		// close dialog
		ProgressDialogUtil.dismissProgressDialog(payView.progressDialog);
		// A null order dismisses the dialog but reports neither success nor failure to the
		// listener.
		if (order != null) {
			Bundle extras = new Bundle();
			extras.putInt("Key",
					2001);
			extras.putString("UserOrder", order);
			payView.listener.onSuccess(extras);
			SdkUtils.showLongToast(payView, "成功创建订单！订单编号为 "
					+ order);
			SdkUtils
					.logWhenDebugEnabled(
							SdkUtils.LOG_LEVEL_DEBUG,
							"DemoSDK",
							"成功创建订单！订单编号为 "
									+ order);
			// Stored after the listener is notified; later steps can read it back through
			// getOrderId.
			payView.payBean.setOrderId(order);
		}
	}
}
