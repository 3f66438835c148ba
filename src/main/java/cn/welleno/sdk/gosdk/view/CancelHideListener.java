package cn.welleno.sdk.gosdk.view;

import android.content.DialogInterface;

/**
 * Cancel just dismisses the dialog, leaving the logo where it was.
 */
final class CancelHideListener implements DialogInterface.OnClickListener {
	final FloatView2 floatView;

	CancelHideListener(FloatView2 floatView2) {
		this.floatView = floatView2;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
	}
}
