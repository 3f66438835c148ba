/*
 * Helpers that create, show, update and dismiss ProgressDialog instances. Both show methods return
 * null instead of throwing when building or showing fails, and the dismiss and update helpers
 * accept null, so a returned dialog can be passed on without a check.
 */
package cn.welleno.sdk.gosdk.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class ProgressDialogUtil {
	/**
	 * resTxt is a string resource id; the dialog can be cancelled with the back key, which calls
	 * listener.
	 */
	public static ProgressDialog showProgressDialog(Context context, int resTxt, DialogInterface.OnCancelListener listener) {
		ProgressDialog progressDialog = null;

		try {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage(context.getText(resTxt));
			progressDialog.setCancelable(true);
			progressDialog.setOnCancelListener(listener);
			progressDialog.show();
			return progressDialog;
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog = null;
		}

		return progressDialog;
	}

	/**
	 * Spinner dialog the user cannot cancel, so the caller must dismiss it; a null text leaves the
	 * message unset.
	 */
	public static ProgressDialog showProgressDialog(Context context, String resTxt) {
		ProgressDialog progressDialog = null;

		try {
			progressDialog = new ProgressDialog(context);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			if (resTxt != null) {
				progressDialog.setMessage(resTxt);
			}

			progressDialog.setCancelable(false);
			progressDialog.show();
			return progressDialog;
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog = null;
		}

		return progressDialog;
	}

	public static void dismissProgressDialog(ProgressDialog progressDialog) {
		// Acts only on a dialog still showing and attached to a window; any exception from dismiss
		// is printed, not rethrown.
		if (progressDialog != null && progressDialog.isShowing() && progressDialog.getWindow() != null) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only non-null arguments are applied, so a null keeps the current title, message or listener.
	 */
	public static void updateProgressDialog(ProgressDialog progressDialog, String title, String message, DialogInterface.OnCancelListener cancelListener) {
		if (progressDialog != null) {

			if (cancelListener != null) {
				progressDialog.setOnCancelListener(cancelListener);
			}
			if (title != null) {
				progressDialog.setTitle(title);
			}

			if (message != null) {
				progressDialog.setMessage(message);
			}
		}
	}
}
