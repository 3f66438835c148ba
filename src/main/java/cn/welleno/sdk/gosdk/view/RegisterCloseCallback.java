/*
 * Retry callback for the network-error dialog in RegisterView. On retry it runs startRegister
 * again, which rechecks connectivity before sending.
 */
package cn.welleno.sdk.gosdk.view;

import cn.welleno.sdk.gosdk.dialog.RetryListener;

/**
 * Register Close Callback.
 */
final class RegisterCloseCallback implements RetryListener {
	RegisterView registerView;
	RegisterCloseCallback(RegisterView registerView){
		this.registerView = registerView;
	}

	// on retry
	@Override
	public final void onRetry() {
		registerView.startRegister();
	}

}
