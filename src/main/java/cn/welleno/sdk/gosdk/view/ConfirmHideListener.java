/*
 * Positive-button handler of the dialog built by FloatViewManager.confirmHide; it removes the
 * floating logo from the window manager.
 */
package cn.welleno.sdk.gosdk.view;

import android.content.DialogInterface;

final class ConfirmHideListener implements DialogInterface.OnClickListener {
	final FloatViewManager floatView;

	ConfirmHideListener(FloatViewManager floatView) {
		this.floatView = floatView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.floatView.removeLogo();
	}
}
