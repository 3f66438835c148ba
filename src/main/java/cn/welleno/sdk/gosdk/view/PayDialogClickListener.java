/*
 * Button handler for the pay warning dialog: it reports failure code 2003 to the pay view's
 * listener, then finishes the pay view.
 */
package cn.welleno.sdk.gosdk.view;

import android.content.DialogInterface;

/**
 * Pay Warning Dialog.
 */
final class PayDialogClickListener implements
		DialogInterface.OnClickListener {
	PayView payView;

	PayDialogClickListener(PayView payView) {
		this.payView = payView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The button index is ignored, so every button bound to this listener ends the payment as
		// not completed.
		payView.listener
				.onFailture(2003,
						"用户未完成支付操作");
		payView.finish();
	}
}
