/*
 * Runs after PayOrderTask tries to create a platform order for a Downjoy payment. With an order
 * id, it reports Key 2001 to the game, shows the id in a toast, and calls DownjoySdk.openPayment
 * to show the payment dialog. A failed request or a null id shows a toast and reports failure
 * 2004.
 */
package cn.welleno.sdk.downjoy;

import android.content.Context;
import android.os.Bundle;

import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.sdk.gosdk.task.PayCallback;
import cn.welleno.sdk.gosdk.util.SdkUtils;

final class DownjoyPayOrderCallback implements PayCallback {

    final DownjoySdk sdk;
    private final ResultListener resultListener;
    private final Context context;
    private final PayInfo payInfo;

    DownjoyPayOrderCallback(DownjoySdk sdk, ResultListener resultListener, Context context, PayInfo payInfo) {
        this.sdk = sdk;
        this.resultListener = resultListener;
        this.context = context;
        this.payInfo = payInfo;
    }

    @Override
    public void onError(int statusCode, String msg) {
        // The toast shows the status code and message, while the game gets only the fixed failure
        // 2004.
        SdkUtils.showLongToast(this.context, "支付失败！code= " + statusCode + ",msg=" + msg);
        this.resultListener.onFailture(2004, "用户未完成支付操作");
    }

    @Override
    public void onSuccess(String orderId) {
        if (orderId != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("Key", 2001);
            bundle.putString("UserOrder", orderId);
            // This Bundle is reused as the final payment success payload, with Key 2002.
            this.resultListener.onSuccess(bundle);
            SdkUtils.showLongToast(this.context, "成功创建订单！订单编号为 " + orderId);
            // openPayment reads the amount and product name from the same PayInfo used to create
            // the order.
            sdk.openPayment(this.payInfo, orderId, bundle, this.resultListener);
        } else {
            SdkUtils.showLongToast(this.context, "创建订单失败，请稍后重试");
            this.resultListener.onFailture(2004, "用户未完成支付操作");
        }
    }
}
