/*
 * Handles the order-creation result from PayOrderTask and then starts MiCommplatform.miUniPay.
 * Both paths first dismiss the platform's progress dialog. With a non-null id it reports Key 2001
 * and saves the id in platform.orderId, which XiaomiPayProcessListener later reads. It then fills
 * a MiBuyInfo from payInfo and its UserInfo plus platform.extraBundle, and launches the payment.
 */
package cn.welleno.sdk.channel.xiaomi;

import android.app.Activity;
import android.os.Bundle;

import cn.welleno.sdk.gosdk.task.PayCallback;
import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/**
 * 订单回调
 */
final class XiaomiOrderCallback implements PayCallback {

	/**
	 * Shared platform state; context, payInfo, payListener, extraBundle and orderId are all read
	 * or written here.
	 */
	final XiaomiPlatform platform;
    
    /**
     * 创建订单响应器
     */
    XiaomiOrderCallback(final XiaomiPlatform platform) {
        this.platform = platform;
    }

    @Override
    public final void onSuccess(String orderId) {
        ProgressDialogUtil.dismissProgressDialog(platform.progressDialog);
        if (orderId != null) {
            Bundle _bundle = new Bundle();
            _bundle.putInt("Key", 2001);
            _bundle.putString("UserOrder", orderId);
            platform.payListener.onSuccess(_bundle);
            SdkUtils.showLongToast(platform.context, "成功创建订单！订单编号为 " + orderId);
            // Must be set before miUniPay, because the success bundle in XiaomiPayProcessListener
            // reads platform.orderId.
            platform.orderId = orderId;
            MiBuyInfo miBuyInfo = new MiBuyInfo();
            miBuyInfo.setCpOrderId(platform.orderId);// 自定义订单号
            miBuyInfo.setCpUserInfo(platform.payInfo.getUserInfo().getUserId());// 自定义用户信息
            // intValue drops any fractional part; for a Double amount of 6.9 the SDK receives 6.
            miBuyInfo.setAmount(platform.payInfo.getAmount().intValue());// 支付金额
            //额外信息
            platform.extraBundle.putString("balance", String.valueOf(platform.payInfo.getUserInfo().getBalance()));
            // Overwrites three keys of the extraBundle created in onUserInfo with current values;
            // the role and server keys set there are kept, and a null extraBundle would fail here.
            platform.extraBundle.putString("vip", "vip" + platform.payInfo.getUserInfo().getVipLevel());
            platform.extraBundle.putString("lv", String.valueOf(platform.payInfo.getUserInfo().getGame_grade()));
            miBuyInfo.setExtraInfo(platform.extraBundle);
            // The cast requires platform.context to be an Activity.
            MiCommplatform.getInstance().miUniPay((Activity) platform.context, miBuyInfo, new XiaomiPayProcessListener(this));
        } else {
            // With a null id only a toast appears; payListener is not called.
            SdkUtils.showLongToast(platform.context, "创建订单失败，请稍后重试");
        }
    }

    @Override
    public final void onError(int code, String message) {
        ProgressDialogUtil.dismissProgressDialog(platform.progressDialog);
        SdkUtils.showLongToast(platform.context, "支付失败！code= " + code + ",msg=" + message);
        // An order-creation error reaches the caller as 2004.
        platform.payListener.onFailture(2004, "用户未完成支付操作");
    }

}
