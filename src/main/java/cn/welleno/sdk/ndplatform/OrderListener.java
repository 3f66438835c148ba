/*
 * Receives the game server's order response. On error it closes the dialog, logs the error and
 * reports failure 2005. With a non-null order id it reports code 2001 with that id, stores the id
 * on NdSdk, builds the purchase and starts the platform payment with PayProcessListener.
 */
package cn.welleno.sdk.ndplatform;

import android.os.Bundle;
import android.util.Log;

import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;
import cn.welleno.sdk.gosdk.task.PayCallback;
import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.entry.NdBuyInfo;

/** 生成订单回调 */
final class OrderListener implements PayCallback {
    final NdSdk owner;

    OrderListener(NdSdk owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        ProgressDialogUtil.dismissProgressDialog(owner.progressDialog);
        Log.e("GameSDK_91", "code=" + errCode + ",msg=" + errMsg);

        owner.resultListener.onFailture(2005,"支付异常");
    }

    @Override
    public void onSuccess(String orderId) {
        ProgressDialogUtil.dismissProgressDialog(owner.progressDialog);

        // A null order id closes the dialog but triggers no callback to the game.
        if (orderId != null) {

            Bundle bundle = new Bundle();
            bundle.putInt("Key", 2001);
            bundle.putString("UserOrder",orderId);

            // Code 2001 means only that the order was created; the final payment outcome arrives
            // later as code 2002 or as a failure.
            owner.resultListener.onSuccess(bundle);

            SdkUtils.showLongToast(owner.context, "成功创建订单！订单编号为 "
                    + orderId);
            owner.orderNumber = orderId;

            NdBuyInfo orderInfo = owner.buildBuyInfo(owner.orderNumber);
            if (orderInfo != null) {
                // 调用支付接口
                NdCommplatform.getInstance().ndUniPay(orderInfo, owner.context,new PayProcessListener(this)
                );
            } else {
                SdkUtils.logWhenDebugEnabled(
                        SdkUtils.LOG_LEVEL_ERROR,
                        "GameSDK_91",
                        "执行支付操作错误！请检查PayInfo参数是否有错漏");
            }
        }
    }
}
