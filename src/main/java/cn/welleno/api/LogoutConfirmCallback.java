/*
 * Retry hook for the network-error dialog that gameLogout shows when offline. onRetry calls
 * gameLogout again with the same context, user and listener, so the connectivity check runs again.
 */
package cn.welleno.api;

import android.content.Context;

import cn.welleno.sdk.gosdk.dialog.RetryListener;

/**
 * 网络异常对话框确认后的回调<br>
 * 主要负责重新执行登出流程
 */
final class LogoutConfirmCallback implements RetryListener{
	final GoGameSDK sdk;
	private final Context context;
	private final UserInfo info;
	private final ResultListener listener;
	
	LogoutConfirmCallback(GoGameSDK sdk, Context context, UserInfo info, ResultListener listener) {
		this.sdk=sdk;
		this.context=context;
		this.info=info;
		this.listener=listener;
	}
	
	@Override
	public final void onRetry() {
		sdk.gameLogout(context, info, listener);
	}	
}
