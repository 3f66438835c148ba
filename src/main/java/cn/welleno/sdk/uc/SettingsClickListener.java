/*
 * Dialog click handler that opens the system Settings screen through the adapter's context, for
 * whichever button it is attached to.
 */
package cn.welleno.sdk.uc;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class SettingsClickListener implements DialogInterface.OnClickListener {
	final UcSdkAdapter sdk;

	SettingsClickListener(UcSdkAdapter sdk) {
		this.sdk = sdk;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
		sdk.context.startActivity(intent);
	}

}
