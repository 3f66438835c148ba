/*
 * Posts a caller-built JSON body to a caller-given URL and routes the result through
 * UserInfoResponseHandler to a UserDataCallback. It builds no request itself and shows no dialog.
 */
package cn.welleno.sdk.common.logout;

import android.content.Context;

import cn.welleno.sdk.common.net.HttpTask;
import cn.welleno.sdk.gosdk.util.SdkUtils;

/**
 * 用户信息异步请求。
 */
public final class UserInfoTask {
	//Http日志调试，统一TAG
	private static final String TAG = "GameSDK_Task";
	HttpTask httpTask;

	/**
	 * static method
	 */
	private static UserInfoTask create() {
		return new UserInfoTask();
	}

	public final void requestUserInfo(Context context, String url, String jsonStr, UserDataCallback callback) {
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG,
				TAG, "UserInfoTask||doRequest,url=" + url);
		SdkUtils.logWhenSdkLogEnabled(SdkUtils.LOG_LEVEL_DEBUG,
				TAG, "UserInfoTask||doRequest,jsonData="+jsonStr);
		// Each call uses a new HttpTask, since an AsyncTask executes once; a previous one still
		// tracked is cancelled.
		if (httpTask != null) {
			httpTask.cancel(true);
		}
		httpTask = new HttpTask(context);
		httpTask.post(url, jsonStr, new UserInfoResponseHandler(this, callback));
	}
	
	/**
	 * @return 成功取消返回true，其他返回false
	 */
	public final boolean cancel(){
		return httpTask != null ? httpTask.cancel(true) : false;
	}
}
