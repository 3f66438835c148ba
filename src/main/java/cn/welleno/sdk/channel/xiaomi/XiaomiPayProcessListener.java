/*
 * Maps the final miUniPay code to messages for platform.payHandler, which it reaches through the
 * XiaomiOrderCallback that started the payment. On success it builds a Key 2002 bundle with the
 * order id that callback saved.
 */
package cn.welleno.sdk.channel.xiaomi;

import android.os.Bundle;
import android.os.Message;

import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.xiaomi.gamecenter.sdk.OnPayProcessListener;

/**
 * 小米SDK支付监听器
 */
final class XiaomiPayProcessListener implements OnPayProcessListener {

	final XiaomiOrderCallback payCallback;
    
    XiaomiPayProcessListener(final XiaomiOrderCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public final void finishPayProcess(int i) {
        SdkUtils.logInfoIfDebugEnabled("GameSDK_MI", "MiCommplatform's miUniPay,finishPayProcess!code=" + i);
        switch (i) {
            case 0:// 购买成功
                Bundle _bundle = new Bundle();
                _bundle.putInt("Key", 2002);
                // Read from the platform when this callback fires, not captured earlier, so a
                // newer order started meanwhile would change it.
                _bundle.putString("UserOrder", payCallback.platform.orderId);
                Message msg = new Message();
                msg.setData(_bundle);
                msg.what = 10000;// 购买成功
                payCallback.platform.payHandler.sendMessage(msg);
                break;
            case -18003:// 购买失败
                payCallback.platform.payHandler.sendEmptyMessage(30000);
                break;
            case -18004:// 购买取消
                payCallback.platform.payHandler.sendEmptyMessage(40000);
                break;
            case -18006:// 购买操作正在进行中
                payCallback.platform.payHandler.sendEmptyMessage(70000);
                break;
            // For example, -1 posts 30000, and the handler reports 2004 "购买失败", the same as
            // -18003.
            default:
                payCallback.platform.payHandler.sendEmptyMessage(30000);
                break;
        }
    }
}
