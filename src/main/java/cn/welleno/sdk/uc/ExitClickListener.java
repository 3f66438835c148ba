/*
 * Dialog click handler that ends the whole process with System.exit(0), whichever button was
 * pressed.
 */
package cn.welleno.sdk.uc;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
	final UcSdkAdapter sdk;

	ExitClickListener(UcSdkAdapter sdk) {
		this.sdk = sdk;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		System.exit(0);
	}
}
