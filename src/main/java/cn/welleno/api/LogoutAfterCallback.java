/*
 * Runs once the channel has taken the player's info during logout. The code and message are
 * ignored; GoGameSDK.gameLogout runs with the saved context, user and listener, then isLogin is
 * cleared.
 */
package cn.welleno.api;

import android.content.Context;

/**
 * 渠道登出后的回调<br>
 * 主要负责执行GoGameSDK的退出流程
 */
final class LogoutAfterCallback implements SDKCallBackListener{
	final GoGameSDK sdk;
	
	// 用户信息
	private final UserInfo info;
	
	private final Context context;
	
	private final ResultListener listener;
	
	LogoutAfterCallback(GoGameSDK sdk, Context context, UserInfo info, ResultListener listener) {
		this.sdk=sdk;
		this.context=context;
		this.info=info;
		this.listener=listener;
	}
	
	@Override
	public final void onCallBack(int code, String msg) {
		sdk.gameLogout(context, info, listener);	
		sdk.isLogin=false;
	}	
}
