/*
 * Handles the result of creating an order, then starts the online payment. With a non-null order
 * id it reports Key 2001 with the id, shows a toast and builds an MzBuyInfo through
 * owner.buildMeizuOrder. It then calls payOnline with a MeizuPayResultListener that later reports
 * the final outcome. An error is logged and reported as 2004.
 */
package cn.welleno.sdk.channel.meizu;

import android.os.Bundle;

import cn.welleno.api.PayInfo;
import cn.welleno.sdk.gosdk.task.PayCallback;
import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.meizu.gamecenter.sdk.MzBuyInfo;
import com.meizu.gamecenter.sdk.MzGameCenterPlatform;

/**
 * 创建订单结果回调类
 */
final class MeizuPayCallback implements PayCallback {

	final MeizuChannel owner;

    private final PayInfo payInfo;

    /**
     * 构造方法
     *
     * @param owner   外部对象
     * @param payInfo 支付信息
     */
    MeizuPayCallback(final MeizuChannel owner, final PayInfo payInfo) {
        this.owner = owner;
        this.payInfo = payInfo;
    }

    @Override
    public final void onError(final int code, final String message) {
        final String errMsg = "支付失败 : " + message + " , code = " + code;
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GameSDK_Meizu", errMsg);
        owner.listener.onFailture(2004, "支付异常");
    }

    @Override
    public final void onSuccess(final String orderId) {
        // With a null order id nothing is reported and no payment starts, so the listener gets no
        // callback at all for this order.
        if (orderId != null) {
            final Bundle bundle = new Bundle();
            bundle.putInt("Key", 2001);
            bundle.putString("UserOrder", orderId);
            // Key 2001 only signals that the order exists; the final result arrives later as 2002,
            // 2003 or 2004 from MeizuPayResultListener.
            owner.listener.onSuccess(bundle);

            SdkUtils.showLongToast(owner.activity, "成功创建订单！订单编号为 " + orderId);
            final MzBuyInfo buyInfo = owner.buildMeizuOrder(orderId, payInfo);
            MzGameCenterPlatform.payOnline(owner.activity, buyInfo,
                    new MeizuPayResultListener(this, orderId));
        }
    }

}
