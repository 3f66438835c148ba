/*
 * When LoginView's dialog is cancelled, its httpHelper is cancelled; nothing happens if no helper
 * exists yet.
 */
package cn.welleno.sdk.gosdk.view;

import android.content.DialogInterface;

final class LoginCancelListener implements DialogInterface.OnCancelListener {
	final LoginView loginView;

	LoginCancelListener(LoginView loginView) {
		this.loginView = loginView;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (this.loginView.httpHelper != null)
			this.loginView.httpHelper.cancel();
	}
}
