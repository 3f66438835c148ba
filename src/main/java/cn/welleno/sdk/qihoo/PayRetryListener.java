/*
 * Retrying from the network error dialog reruns startPayment with the payment data that pay
 * already stored.
 */
package cn.welleno.sdk.qihoo;

import cn.welleno.sdk.gosdk.dialog.RetryListener;

final class PayRetryListener implements RetryListener {
    final Qihoo360Sdk sdk;
    PayRetryListener(Qihoo360Sdk sdk) { this.sdk = sdk; }
    
	@Override
	public void onRetry() {
        sdk.startPayment();
	}
}
