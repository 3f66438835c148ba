/*
 * Second step of a Baofeng payment, called by PayOrderTask once the platform order is created or
 * has failed. On success it first tells the game the order exists (Key 2001). It then builds a
 * BFGamePayParamInfo from the order number and the PayInfo amount and opens the BFGameSDK payment
 * with a BaofengPayCallback, which later reports Key 2002 or a failure. An error, or a null order
 * number, shows a toast and reports failure 2004.
 */
package cn.welleno.sdk.baofeng;

import android.content.Context;
import android.os.Bundle;

import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.sdk.gosdk.task.PayCallback;
import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.baofeng.game.sdk.BFGameSDK;
import com.baofeng.game.sdk.exception.BFCallbackListenerNullException;
import com.baofeng.game.sdk.vo.BFGamePayParamInfo;

final class BaofengPayOrderCallback implements PayCallback {

    final BaofengSdk sdk;
    private final ResultListener resultListener;
    private final Context context;
    private final PayInfo payInfo;

    BaofengPayOrderCallback(BaofengSdk sdk, ResultListener resultListener, Context context, PayInfo payInfo) {
        this.sdk = sdk;
        this.resultListener = resultListener;
        this.context = context;
        this.payInfo = payInfo;
    }

    @Override
    public void onError(int statusCode, String msg) {
        SdkUtils.showLongToast(this.context, "支付失败！code= " + statusCode + ",msg=" + msg);
        this.resultListener.onFailture(2004, "用户未完成支付操作");
    }

    @Override
    public void onSuccess(String orderNo) {
        if (orderNo != null) {
            Bundle myBundle = new Bundle();
            // Key 2001 marks order creation. The same listener gets a second success call with Key
            // 2002 when payment finishes.
            myBundle.putInt("Key", 2001);
            myBundle.putString("UserOrder", orderNo);
            this.resultListener.onSuccess(myBundle);

            SdkUtils.showLongToast(this.context, "成功创建订单！订单编号为 " + orderNo);
            try {
                BFGamePayParamInfo bfGamePayParamInfo = new BFGamePayParamInfo();
                bfGamePayParamInfo.setCpBillNo(orderNo);
                // The order number is sent both as the bill number and as the extra field.
                bfGamePayParamInfo.setExtra(orderNo);
                bfGamePayParamInfo.setCpBillMoney(this.payInfo.getAmount());
                bfGamePayParamInfo.setNotifyUrl("http://your_notify_url");

                BFGameSDK.defaultSDK().pay(this.context,
                        new BaofengPayCallback(this.sdk, orderNo, this.resultListener),
                        bfGamePayParamInfo);
            } catch (BFCallbackListenerNullException e) {
                // Only a null-listener exception from pay reaches here, and it is reported as 2005
                // rather than 2004.
                this.resultListener.onFailture(2005, "支付异常");
            }
        } else {
            this.resultListener.onFailture(2004, "支付异常");
            SdkUtils.showLongToast(this.context, "创建订单失败，请稍后重试");
        }
    }
}
