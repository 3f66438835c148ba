/*
 * Builds and shows a two-button confirmation dialog in one call, returning a dialog that is
 * already on screen so the caller can dismiss it later.
 */
package cn.welleno.sdk.gosdk.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class AlertUtil {

	/**
	 * 确认对话框：确定执行listener，取消关闭对话框
	 */
	public static AlertDialog showConfirmDialog(Context context, String title,
			String message, DialogInterface.OnClickListener listener) {
		// show() creates and displays the dialog together, with the ok button wired to the
		// caller's listener.
		return new AlertDialog.Builder(context).setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, listener)
				.setNegativeButton(android.R.string.cancel, new DismissListener())
				.show();
	}
}
