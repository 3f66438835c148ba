/*
 * Adapts the RetryListener callback to LoginView: onRetry starts the login again through
 * attemptLogin.
 */
package cn.welleno.sdk.gosdk.view;

import cn.welleno.sdk.gosdk.dialog.RetryListener;

final class LoginCancelAdapter implements RetryListener {
	final LoginView loginView;

	LoginCancelAdapter(LoginView loginView) {
		this.loginView = loginView;
	}

	@Override
	public final void onRetry() {
		this.loginView.attemptLogin();
	}
}
