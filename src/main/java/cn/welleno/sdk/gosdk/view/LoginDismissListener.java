/*
 * Dialog button handler that reports a user cancel (code 1001) to LoginView's listener, dismisses
 * the dialog and then finishes LoginView.
 */
package cn.welleno.sdk.gosdk.view;

import android.content.DialogInterface;

final class LoginDismissListener implements
		DialogInterface.OnClickListener {
	final LoginView loginView;

	LoginDismissListener(LoginView loginView) {
		this.loginView = loginView;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.loginView.listener.onFailture(1001, "用户取消登录");
		dialog.dismiss();
		this.loginView.finish();
	}
}
