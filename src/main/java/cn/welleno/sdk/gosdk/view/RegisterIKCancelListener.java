/*
 * Cancel listener for the IK registration screen's progress dialog; it cancels that screen's
 * pending HTTP request when one exists.
 */
package cn.welleno.sdk.gosdk.view;

import android.content.DialogInterface;

/**
 * Register IK View Cancel Callback.
 */
final class RegisterIKCancelListener implements DialogInterface.OnCancelListener {
	
	RegisterIKView registerIKView;
	
	RegisterIKCancelListener(RegisterIKView registerIKView){
		this.registerIKView = registerIKView;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {

		// The null check avoids dereferencing a request object that has not been set yet.
		if (registerIKView.httpRequester != null) {
			// cancel request
			registerIKView.httpRequester.cancel();
		}
	}
}
