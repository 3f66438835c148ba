/*
 * Starts the Wandou payment for one order. Product name and amount are read from the adapter when
 * run() executes, so they must be set before this runnable is posted.
 */
package cn.welleno.sdk.wdj;

import android.app.Activity;

final class PayRunnable implements Runnable {
	private final String orderNumber;
	final WdjPayCallback payCallback;

	PayRunnable(WdjPayCallback payCallback, String orderNumber) {
		this.payCallback = payCallback;
		this.orderNumber = orderNumber;
	}

	@Override
	public final void run() {
		WdjSdk.api.pay((Activity) payCallback.sdk.context,
				payCallback.sdk.productName, payCallback.sdk.amount,
				orderNumber);
	}
}
