package cn.welleno.api;

import android.content.Context;

import cn.welleno.sdk.common.logout.SimpleCallback;

/**
 * 登出结束后的回调<br>
 * 主要负责处理登出后结果，失败时最多重试几次
 */
final class LogoutTaskCallback implements SimpleCallback{
	final GoGameSDK sdk;
	private final ResultListener listener;
	private final Context context;
	private final UserInfo info;
	
	LogoutTaskCallback(GoGameSDK sdk, ResultListener listener, Context context, UserInfo info) {
		this.sdk=sdk;
		this.listener=listener;
		this.context=context;
		this.info=info;
	}
	
	@Override
	public final void onFailure() {
		// Because tryTimes runs from 0 through 2, at most three retries follow the first attempt.
		// After that, the counter is reset and the listener is told the logout failed.
		if (sdk.tryTimes<=2) {
			sdk.gameLogout(context, info, listener);
			sdk.tryTimes++;
		} else {
			sdk.tryTimes=0;
			if(this.listener!=null){
				this.listener.onFailture(2008, "用户退出异常");
			}
		}
	}
	
	@Override
	public final void onSuccess() {
		sdk.isLogin = false;
		if(this.listener!=null){
			this.listener.onSuccess(null);
		}
		sdk.tryTimes=0;
	}
	
}
