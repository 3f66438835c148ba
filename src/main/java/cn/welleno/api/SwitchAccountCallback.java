/*
 * Wraps the game's listener for channel account-switch notices, as registered by
 * setCallBackListener. On each notice it first logs out the last user given to submitRoleData,
 * with no result listener, then passes the code and message on to the game's listener.
 */
package cn.welleno.api;

import android.util.Log;

import cn.welleno.sdk.gosdk.util.SdkUtils;

/**
 * 切换用户后的回调<br>
 * 主要负责处理需要执行的操作（如登出）
 */
final class SwitchAccountCallback implements SDKCallBackListener{
	
	final GoGameSDK sdk;
	
	private final SDKCallBackListener listener;
	
	SwitchAccountCallback(GoGameSDK sdk, SDKCallBackListener listener) {
		this.sdk=sdk;
		this.listener=listener;
	}

	@Override
	public final void onCallBack(int code, String msg) {
		
		sdk.gameLogout(sdk.context, sdk.userInfo, null);	
	
		this.listener.onCallBack(code, msg);
		
		Log.e("tag","回调通知切换用户");
		Log.e("tag","code:"+code+" \n msg:"+msg);
		Log.e("tag","回调通知切换用户id:"+sdk.userInfo.getUserId());
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, GoGameSDK.TAG, "GoGame SDKCallBack to switch Account!");
	}
	
}
