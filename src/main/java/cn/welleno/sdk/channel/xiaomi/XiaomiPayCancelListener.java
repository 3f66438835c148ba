/*
 * Cancels the pending PayOrderTask, if one exists, when the payment progress dialog is cancelled.
 */
package cn.welleno.sdk.channel.xiaomi;

import android.content.DialogInterface;

/**
 * 支付取消请求回调
 */
final class XiaomiPayCancelListener implements DialogInterface.OnCancelListener {

	final XiaomiPlatform platform;
    
    XiaomiPayCancelListener(final XiaomiPlatform platform) {
        this.platform = platform;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // payer is created lazily in pay, so it can be null here.
        if (platform.payer != null) {
            platform.payer.cancel();
        }
    }

}
