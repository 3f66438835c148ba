/*
 * Retry callback for the pay view: when a retry dialog reports onRetry, it starts the payment
 * again through the pay view.
 */
package cn.welleno.sdk.gosdk.view;

import cn.welleno.sdk.gosdk.dialog.RetryListener;

/**
 * Pay View Close Callback.
 */
final class PayCloseListener implements RetryListener {
	PayView payView;

	PayCloseListener(PayView payView) {
		this.payView = payView;
	}

	@Override
	public final void onRetry() {
		// do pay
		payView.startPayment();
	}
}
