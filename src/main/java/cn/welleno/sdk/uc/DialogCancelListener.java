/*
 * When the dialog it listens to is cancelled, cancels the adapter's user-info request. If no
 * request object has been created yet, it does nothing.
 */
package cn.welleno.sdk.uc;

import android.content.DialogInterface;

final class DialogCancelListener implements
		DialogInterface.OnCancelListener {
	private final UcSdkAdapter adapter;

	DialogCancelListener(UcSdkAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCancel(final DialogInterface dialog) {
		if (adapter.httpClient != null) {
			adapter.httpClient.cancel();
		}
	}
}
