/*
 * Handles the platform server's reply to the order request from AnzhiChannel.startPay. A non-null
 * order number is reported to payListener with key 2001, shown in a toast, stored on the channel
 * and passed to the Anzhi pay screen together with the amount and product name from payInfo. A
 * null number or a request error reports failure code 2005. The pay screen's own result arrives
 * later through AnzhiCallbackHandler, which reports key 2002.
 */
package cn.welleno.sdk.anzhi;

import android.os.Bundle;
import android.util.Log;

import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;
import cn.welleno.sdk.gosdk.task.PayCallback;
import cn.welleno.sdk.gosdk.util.SdkUtils;

final class OrderCallback implements PayCallback {
    final AnzhiChannel channel;

    OrderCallback(final AnzhiChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onError(int errorCode, final String msg) {
        // Closes the dialog shown by startPay before reporting the error.
        ProgressDialogUtil.dismissProgressDialog(channel.progressDialog);
        Log.e("GameSDK_AnZhi", "code=" + errorCode + ",msg=" + msg);
        SdkUtils.showLongToast(
                channel.context,
                "创建订单失败！code:" + errorCode + ",msg=" + msg);
        channel.payListener.onFailture(2005, "支付异常");

    }

    @Override
    public void onSuccess(String userOrder) {
        ProgressDialogUtil.dismissProgressDialog(channel.progressDialog);
        // A call with a null number counts as a failed order.
        if (userOrder != null) {
            Bundle ext = new Bundle();
            // Key 2001 marks an order created; the key 2002 report after payment comes from
            // AnzhiCallbackHandler.
            ext.putInt("Key", 2001);
            ext.putString("UserOrder", userOrder);
            channel.payListener.onSuccess(ext);
            SdkUtils.showLongToast(
                    channel.context,
                    "成功创建订单！订单编号为 " + userOrder
                            + "\n请确认订单信息后进行支付");

            // Must be stored before pay is called, because the pay result handler reads it.
            channel.userOrder = userOrder;
            // 支付接口
            channel.userCenter.pay(channel.context,
                    0,
                    channel.payInfo.getAmount().floatValue(),
                    channel.payInfo.getProductName(), channel.userOrder);
        } else {
            SdkUtils.logWhenDebugEnabled(
                    SdkUtils.LOG_LEVEL_ERROR,
                    "GameSDK_AnZhi",
                    "执行支付操作错误！请检查PayInfo参数是否有错漏");
            SdkUtils.showLongToast(channel.context,
                    "执行支付操作错误！请检查PayInfo信息是否有错漏");
            channel.payListener.onFailture(2005, "支付异常");
        }
    }
}
