/*
 * Bridges a cancelled order-number dialog to PayOrderTask.cancel(), which makes HttpTask call
 * OrderCallback.onCancel.
 */
package cn.welleno.sdk.common.logout;

import android.content.DialogInterface;

/**
 * "请求订单号"提示框监听器。
 */
final class ProgressCancelListener implements DialogInterface.OnCancelListener {

	final PayOrderTask owner;

	ProgressCancelListener(PayOrderTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		owner.cancel();
	}

}
