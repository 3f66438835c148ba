/*
 * Retry action for the no-network dialog: restarts the payment through startPay, which checks
 * connectivity again.
 */
package cn.welleno.sdk.anzhi;

import cn.welleno.sdk.gosdk.dialog.RetryListener;

final class PayRetryListener implements RetryListener {
    final AnzhiChannel channel;

    @Override
    public void onRetry() {
        channel.startPay();
    }

    PayRetryListener(AnzhiChannel channel) {
        this.channel = channel;
    }
}
