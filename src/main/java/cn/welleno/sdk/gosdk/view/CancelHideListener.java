/*
 * Negative-button handler of the hide-confirmation dialog; it only dismisses the dialog, so the
 * floating logo stays in the window.
 */
package cn.welleno.sdk.gosdk.view;

import android.content.DialogInterface;

final class CancelHideListener implements DialogInterface.OnClickListener {
	final FloatViewManager floatView;

	CancelHideListener(FloatViewManager floatView) {
		this.floatView = floatView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
