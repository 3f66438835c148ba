/*
 * Wraps the caller's login listener: failures pass straight through, and on success the caller is
 * told first, then the SDK's isLogin flag is set, which logout checks.
 */
package cn.welleno.api;

import android.os.Bundle;

/**
 * 登录监听器统一转换<br>
 * 主要负责登录成功后设置标识位
 */
final class LoginResultListener implements ResultListener {
	private final ResultListener listener;

	final GoGameSDK sdk;

	LoginResultListener(GoGameSDK sdk, ResultListener resultListener) {
		this.sdk = sdk;
		this.listener = resultListener;
	}

	@Override
	public final void onFailture(int code, String msg) {
		this.listener.onFailture(code, msg);
	}

	@Override
	public final void onSuccess(Bundle data) {
		this.listener.onSuccess(data);
		sdk.isLogin = true;
	}
}
