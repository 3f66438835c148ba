/*
 * Maps the final MzPayListener payment code onto the channel listener reached through owner.owner,
 * echoing the order id this listener was built with.
 */
package cn.welleno.sdk.channel.meizu;

import android.os.Bundle;

import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.meizu.gamecenter.sdk.MzPayListener;

/**
 * 魅族支付结果监听类
 */
final class MeizuPayResultListener implements MzPayListener {

	/**
	 * The MeizuPayCallback that started this payment; its own owner field leads to the
	 * MeizuChannel whose listener receives the result.
	 */
	final MeizuPayCallback owner;

    /**
     * Id returned by order creation, sent back as UserOrder so the caller can match this result to
     * the earlier 2001 bundle.
     */
    private final String orderId;

    /**
     * 构造方法
     *
     * @param owner   外部对象
     * @param orderId 订单ID
     */
    MeizuPayResultListener(final MeizuPayCallback owner, final String orderId) {
        this.owner = owner;
        this.orderId = orderId;
    }

    /**
     * 处理支付结果
     *
     * @param code    结果码
     * @param message 回调消息
     */
    @Override
    public void onPayResult(final int code, final String message) {
        // 0 means paid (Key 2002), 2 means cancelled (2003), and any other code is a failure
        // (2004).
        switch (code) {
            case 0:
                final Bundle bundle = new Bundle();
                bundle.putInt("Key", 2002);
                bundle.putString("UserOrder", orderId);
                // Same bundle shape as the 2001 order bundle, differing only in Key.
                owner.owner.listener.onSuccess(bundle);
                SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_Meizu",
                        "支付成功");
                break;
            case 2: // 取消
                owner.owner.listener.onFailture(2003, "用户未完成支付操作");
                SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_Meizu",
                        "用户取消支付操作");
                break;
            default:
                // For example, code -1 with message "timeout" logs "支付失败 : timeout , code = -1"
                // and reports 2004 "支付异常", the same code and text that MeizuPayCallback.onError
                // uses for an order-creation error.
                final String errMsg = "支付失败 : " + message + " , code = " + code;
                SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GameSDK_Meizu",
                        errMsg);
                owner.owner.listener.onFailture(2004, "支付异常");
                break;
        }
    }

}
