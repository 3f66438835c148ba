/*
 * Receives the server's reply to the activation request sent by GoGameSDK.gameActivation. Code 1
 * stores the code under INSTALLATION and code, which isGameActivation checks at the next start.
 * Code 2 warns the player with a toast. Network errors are ignored, so activation is tried again
 * on the next start.
 */
package cn.welleno.api;

import android.content.Context;

import cn.welleno.sdk.gosdk.util.AccountStore;
import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.welleno.sdk.gosdk.task.TaskCallback;

/**
 * 游戏激活后回调
 */
final class ActivationCallback implements TaskCallback{
	final GoGameSDK sdk;

	private final Context context;

	ActivationCallback(GoGameSDK sdk, Context context) {
		this.sdk=sdk;
		this.context=context;
	}
	
	@Override
	public final void onError(int netErrorCode, String netErrorMsg) {
		
	}
	
	@Override
	public final void onFailure(int code, String msg) {
		//code 1 游戏成功激活
		if(code==1){

			//保存激活码

			AccountStore.putString(context, "INSTALLATION", "code",
					String.valueOf(code));

			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG,
					GoGameSDK.TAG, "成功激活游戏");
		}
		//code 2 游戏未授权
		else if(code==2){
			//不保存激活码
			SdkUtils.showLongToast(context, "APP激活失败！您的APP未授权！请检查APPID与APPKEY！");
		}
	}	
}
