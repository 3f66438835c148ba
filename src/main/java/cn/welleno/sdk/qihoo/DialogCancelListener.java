/*
 * Cancelling the payment progress dialog cancels the order request that startPayment began, if one
 * exists.
 */
package cn.welleno.sdk.qihoo;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final Qihoo360Sdk sdk;
    DialogCancelListener(Qihoo360Sdk sdk) { this.sdk = sdk; }
    
	@Override
	public void onCancel(DialogInterface dialog) {
        if (sdk.httpRequester != null)
        	sdk.httpRequester.cancel();
	}
}
