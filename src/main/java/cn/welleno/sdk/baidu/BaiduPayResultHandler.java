/*
 * Handles the reply to the order request that BaiduSdkAdapter.pay starts. With an order id, it
 * first tells the caller the order exists (key 2001), then opens DKPaycenterActivity for that
 * order. It gives the final result to BaiduPayOrderCallback, which reports key 2002 to the same
 * listener. A null order id or an error reports code 2004 and shows a toast.
 */
package cn.welleno.sdk.baidu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.sdk.gosdk.task.PayCallback;
import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.ui.DKPaycenterActivity;

final class BaiduPayResultHandler implements PayCallback {
	private final ResultListener listener;
	private final Context context;
	private final PayInfo payInfo;
	final BaiduSdkAdapter owner;

	BaiduPayResultHandler(final BaiduSdkAdapter owner, final ResultListener listener, final Context context, final PayInfo payInfo) {
		this.owner = owner;
		this.listener = listener;
		this.context = context;
		this.payInfo = payInfo;
	}

	@Override
	public final void onError(final int resultCode, final String errDesc) {
		SdkUtils.showLongToast(this.context, "支付失败！code= " + resultCode + ",msg=" + errDesc);
		this.listener.onFailture(2004, "用户未完成支付操作");
	}

	@Override
	public final void onSuccess(final String orderId) {
		if (orderId != null) {
			final Bundle bnd = new Bundle();
			// The listener gets onSuccess before the pay center opens, and it gets it again later
			// with 2002, so one purchase can bring two success calls.
			bnd.putInt("Key", 2001);
			bnd.putString("UserOrder", orderId);
			this.listener.onSuccess(bnd);
			SdkUtils.showLongToast(this.context, "成功创建订单！订单编号为 " + orderId);
			// open the Baidu pay center for the created order
			final Activity activity = (Activity) this.context;
			// The amount is read with intValue and sent as a decimal string, so 6 becomes "6".
			// cp_exchange_ratio is always the string "10".
			final int amount = this.payInfo.getAmount().intValue();
			final String gamebiName = this.payInfo.getProductName();
			final String payDesc = this.payInfo.getProductMsg();
			final Bundle payBnd = new Bundle();
			payBnd.putInt("function_code", 2001);
			payBnd.putString("cp_amount", String.valueOf(amount));
			payBnd.putString("cp_exchange_ratio", String.valueOf(10));
			payBnd.putString("cp_order_id", orderId);
			payBnd.putString("cp_pay_desc", payDesc);
			payBnd.putString("cp_gamebi_name", gamebiName);
			final Intent intent = new Intent(this.context, DKPaycenterActivity.class);
			intent.putExtras(payBnd);
			DkPlatform.invokeActivity(activity, intent, new BaiduPayOrderCallback(this.owner, orderId, this.listener));
		}
		else {
			this.listener.onFailture(2004, "支付异常");
			SdkUtils.showLongToast(this.context, "创建订单失败，请稍后重试");
		}
	}
}
