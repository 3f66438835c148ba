/*
 * Bridges a cancelled login dialog to AccountLoginTask.cancel(), which makes HttpTask call
 * LoginCallback.onCancel.
 */
package cn.welleno.sdk.common.logout;

import android.content.DialogInterface;

/**
 * 登录中提示框监听器。
 */
final class LoginCancelListener implements DialogInterface.OnCancelListener {
	
	final AccountLoginTask owner;

	LoginCancelListener(AccountLoginTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		owner.cancel();
	}

}
