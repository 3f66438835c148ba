/*
 * Turns payment codes posted by XiaomiPayProcessListener into toasts and payListener calls on the
 * handler's thread. Code 10000 hands the posted bundle straight to onSuccess. Codes 30000 and any
 * unlisted code report 2004, 40000 reports 2003, 70000 only warns, and 20000 does nothing.
 */
package cn.welleno.sdk.channel.xiaomi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.welleno.sdk.gosdk.util.SdkUtils;

/**
 * 支付结果响应器
 */
final class XiaomiPayHandler extends Handler {

	final XiaomiPlatform platform;
    
    XiaomiPayHandler(final XiaomiPlatform platform) {
        super();
        this.platform = platform;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:// 购买成功
                Bundle _bundleData = msg.getData();
                // Passed as-is, so the caller receives exactly the Key 2002 and UserOrder set in
                // XiaomiPayProcessListener.
                platform.payListener.onSuccess(_bundleData);
                SdkUtils.showLongToast(platform.context, "购买成功");
                break;
            case 20000:
                break;
            case 30000:// 购买失败
                SdkUtils.showLongToast(platform.context, "购买失败");
                platform.payListener.onFailture(2004, "购买失败");
                break;
            case 40000:// 取消购买
                SdkUtils.showLongToast(platform.context, "取消购买");
                platform.payListener.onFailture(2003, "用户未完成支付操作");
                break;
            case 70000:// 购买操作正在进行中
                // The user sees a toast, but payListener is not called for this code.
                SdkUtils.showLongToast(platform.context, "正在执行，不要重复操作");
                SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GameSDK_MI", "操作正在进行中");
                break;
            default:
                SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GameSDK_MI", "登陆失败");
                platform.payListener.onFailture(2004, "购买失败");
                break;
        }
    }

}
