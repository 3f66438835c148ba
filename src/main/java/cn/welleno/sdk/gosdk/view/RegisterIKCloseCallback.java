/*
 * Retry callback for the IK registration screen. On retry it calls loadSavedAccount on that screen
 * rather than any register method.
 */
package cn.welleno.sdk.gosdk.view;

import cn.welleno.sdk.gosdk.dialog.RetryListener;

/**
 * Register IK Close Callback.
 */
final class RegisterIKCloseCallback implements RetryListener {
	
	RegisterIKView registerIKView;
	
	RegisterIKCloseCallback(RegisterIKView registerIKView){
		this.registerIKView = registerIKView;
	}
	
	@Override
	public final void onRetry() {
		registerIKView.loadSavedAccount();
	}
}
