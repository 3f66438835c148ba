/*
 * Retry hook for the network-error dialog that pay shows when offline. onRetry calls pay again
 * with the same arguments, so the payment info is checked and connectivity tested again.
 */
package cn.welleno.api;

import android.content.Context;

import cn.welleno.sdk.gosdk.dialog.RetryListener;

/**
 * 网络异常对话框确认后的回调<br>
 * 主要负责重新执行支付流程
 */
final class PayConfirmCallback implements RetryListener{
	final GoGameSDK sdk;
	private final Context context;
	private final PayInfo info;
	private final ResultListener listener;
	
	PayConfirmCallback(GoGameSDK sdk, Context context, PayInfo info, ResultListener listener) {
		this.sdk=sdk;
		this.context=context;
		this.info=info;
		this.listener=listener;
	}
	
	
	@Override
	public final void onRetry() {
		sdk.pay(context, info, listener);
	}
	
}
