/*
 * Runs when the registration progress dialog is cancelled and stops the register view's in-flight
 * user-info request, if that task object exists.
 */
package cn.welleno.sdk.gosdk.view;

import android.content.DialogInterface;

/**
 * Register Account Cancel Callback.
 */
final class RegisterCancelListener implements DialogInterface.OnCancelListener {
	
	RegisterView registerView;
	
	RegisterCancelListener(RegisterView registerView){
		this.registerView = registerView;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		// sendRegister shows the dialog before it creates httpPoster, so a cancel can arrive while
		// the field is still null.
		if (registerView.httpPoster != null) {
			// cancel request
			registerView.httpPoster.cancel();
		}
	}
}
