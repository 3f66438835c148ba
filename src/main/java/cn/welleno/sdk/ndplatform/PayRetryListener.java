/*
 * Handles the retry button of the network-error dialog by rerunning NdSdk.pay(), which checks the
 * connection again.
 */
package cn.welleno.sdk.ndplatform;

import cn.welleno.sdk.gosdk.dialog.RetryListener;

/** 支付重试监听器 */
final class PayRetryListener implements RetryListener {
    final NdSdk owner;

    PayRetryListener(NdSdk owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.pay();
    }
}
