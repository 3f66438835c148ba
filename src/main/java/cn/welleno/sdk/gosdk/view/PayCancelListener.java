/*
 * Runs when the payment progress dialog is cancelled and stops the pay view's pending HTTP
 * request, if one exists.
 */
package cn.welleno.sdk.gosdk.view;

import android.content.DialogInterface;

/**
 * pay view cancel callback
 */
final class PayCancelListener implements DialogInterface.OnCancelListener {

	PayView payView;

	PayCancelListener(PayView payView){
		this.payView = payView;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		// The null check covers a cancel that arrives before any requester has been assigned.
		if (payView.httpRequester!= null) {
			// cancel request
			payView.httpRequester.cancel();
		}
	}
}
