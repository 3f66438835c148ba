/*
 * Receives the result of the order request sent by startPayment, and dismisses the progress dialog
 * first in both paths. On success it reports code 2001 with the order number and stores the number
 * in sdk.orderNumber. It then builds the pay request and either opens the pay screen or reports
 * 2005 when buildPayRequest returns null. On error it shows a toast and reports 2005.
 */
package cn.welleno.sdk.qihoo;

import android.os.Bundle;
import android.util.Log;

import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;
import cn.welleno.sdk.gosdk.task.PayCallback;
import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.welleno.sdk.qihoo.model.QihooPayInfo;

final class OrderCallback implements PayCallback {
	final Qihoo360Sdk sdk;
	OrderCallback(Qihoo360Sdk sdk) { this.sdk = sdk; }
    @Override
    public void onError(int code, String msg) {
        //清空进度框
        ProgressDialogUtil.dismissProgressDialog(sdk.progressDialog);
        Log.e("GameSDK_360", "code=" + code + ",msg=" + msg);
        SdkUtils.showLongToast(sdk.context, "创建订单失败！" + "code:" + code + ",msg=" + msg);
        sdk.resultListener.onFailture(2005, "支付异常");
    }

    @Override
    public void onSuccess(String orderNumber) {
        //清空进度框
        ProgressDialogUtil.dismissProgressDialog(sdk.progressDialog);
        // A null order number closes the dialog but reports nothing to the listener.
        if (orderNumber != null) {
            Bundle bundle = new Bundle(); 
            bundle.putInt("Key", 2001); //创建订单请求
            bundle.putString("UserOrder", orderNumber);    // 用户的唯一订单号
            sdk.resultListener.onSuccess(bundle);
            
            SdkUtils.showLongToast(sdk.context, "成功创建订单！订单编号为 "
                    + orderNumber + "\n请确认订单信息后进行支付");
            // The number must be stored before buildPayRequest, which copies it into the app order
            // id; PayCallback also returns it later.
            sdk.orderNumber = orderNumber;
            QihooPayInfo bean = sdk.buildPayRequest();
            if (bean != null) {
            	sdk.launchPayActivity(sdk.context, bean, SdkUtils.isLandscape(sdk.context));
            } else {
                String logMsg = "执行支付操作错误！请检查PayInfo参数是否有错漏";
                SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GameSDK_360", logMsg);
                SdkUtils.showLongToast(sdk.context, "执行支付操作错误！请检查PayInfo信息是否有错漏");
                sdk.resultListener.onFailture(2005, "支付异常");
            }
        }
    }
}
