/*
 * Dialog cancel listener for the pay web view; it keeps the screen it is built with, and its
 * onCancel takes no action.
 */
package cn.welleno.sdk.gosdk.view;

import android.content.DialogInterface;

/**
 * Pay Web View Cancel.
 */
final class PayWebCancelListener implements DialogInterface.OnCancelListener {

	PayWebView payWebView; 
	
	PayWebCancelListener(PayWebView payWebView){
		this.payWebView = payWebView;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
	}
}
