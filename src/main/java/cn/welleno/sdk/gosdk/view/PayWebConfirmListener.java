/*
 * Confirm button handler for the pay web view. It reports success code 2002 to the screen's
 * listener, adds the order id when a pay bean is present, then cancels the progress dialog and
 * finishes the screen.
 */
package cn.welleno.sdk.gosdk.view;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Pay Web View confirm.
 */
final class PayWebConfirmListener implements DialogInterface.OnClickListener {

	PayWebView payWebView;

	PayWebConfirmListener(PayWebView payWebView) {
		this.payWebView = payWebView;
	}

	// confirm
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// With no listener the result is dropped, but the dialog is still cancelled and the screen
		// still finishes.
		if (payWebView.listener != null) {
			Bundle extras = new Bundle();
			extras.putInt("Key",
					2002);

			// Without a pay bean the bundle carries only Key, so receivers see no UserOrder entry.
			if (payWebView.payBean != null) {
				extras.putString("UserOrder",
						payWebView.payBean
								.getOrderId());
			}

			payWebView.listener.onSuccess(extras);
		}
		payWebView.progressDialog.cancel();
		payWebView.finish();
	}
}
