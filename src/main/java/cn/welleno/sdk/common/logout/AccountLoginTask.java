/*
 * Fetches account info after a channel login, over HTTP, while a cancellable progress dialog is
 * shown. requestLogin builds and signs a ChannelUserInfo request and posts it through a new
 * HttpTask. A LoginCallback receives the outcome, and LoginCancelListener turns a dialog cancel
 * into cancel(). The package-visible progressDialog and httpTask fields are shared with those
 * helpers, which dismiss the dialog and clear httpTask when the request ends.
 */
package cn.welleno.sdk.common.logout;

import android.app.ProgressDialog;
import android.content.Context;

import cn.welleno.sdk.common.SdkConfig;
import cn.welleno.sdk.common.ChannelUserInfo;
import cn.welleno.sdk.common.net.HttpTask;
import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;

/**
 * 登录异步网络请求。
 */
public final class AccountLoginTask {
    /**
     * Shown during the request; LoginCallback dismisses it when the response or cancellation
     * arrives.
     */
    ProgressDialog progressDialog;
    /**
     * Current request, or null when none is tracked; LoginCallback sets it back to null after
     * reporting.
     */
    HttpTask httpTask;
    private ChannelUserInfo requestBuilder;
    //Http日志调试，统一TAG
    private static final String TAG = "GameSDK_Task";
    private Context context;
    
    private void showProgress(String progressMsg) {
    	progressDialog = new ProgressDialog(context);
        ProgressDialogUtil
                 .updateProgressDialog(progressDialog, "", progressMsg,
                         new LoginCancelListener(this));
        progressDialog.show();
    }

    /**
     * static method
     */
    private static AccountLoginTask create() {
        return new AccountLoginTask();
    }

    /**
     * 网络请求用户信息
     * @param sdkConfig
     * @param platformId
     * @param uin
     * @param requestListener
     */
	public final void requestLogin(Context context,SdkConfig sdkConfig,String platformId,String uin,UserDataCallback requestListener) {
		this.context = context;
		progressDialog = new ProgressDialog(this.context);
		 ProgressDialogUtil.updateProgressDialog(progressDialog, "", "登录成功！正在获取您的账号信息，请稍候",
                    new LoginCancelListener(this));
		 progressDialog.show();
        String url = "https://i.gamesdk.example/interface_v2.php?c=IOtherGame&m=IGameActivation";
        requestBuilder = new ChannelUserInfo(sdkConfig.getGoAppId(),
        		sdkConfig.getChannelId(), String.valueOf(sdkConfig.getUseSdk()));
        // Session id and uin are set only when non-null, so either may be absent from the request.
        if (platformId != null) {
        	requestBuilder.setSessionId(platformId);
        }
        if (uin != null) {
        	requestBuilder.setUin(uin);
        }
        requestBuilder.setPhoneMd5Code(SdkUtils.getDeviceId(context));
        requestBuilder.sign("LogoutOther", sdkConfig.getGoAppKey());
        String jsonStr = requestBuilder.toJsonString();
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG,
				TAG, "GotUserInfoTask||doRequest,url=" + url);
		SdkUtils.logWhenSdkLogEnabled(SdkUtils.LOG_LEVEL_DEBUG,
				TAG, "GotUserInfoTask||doRequest,jsonData="+jsonStr);
    	// An AsyncTask executes only once, so each request needs a new HttpTask; any earlier one
    	// still tracked is cancelled first.
    	if (httpTask != null) {
    		httpTask.cancel(true);
    	}
    	httpTask = new HttpTask(context);
    	httpTask.post(url, jsonStr, new LoginCallback(this, requestListener));
    }

	/**
	 * 强制关闭请求
	 */
	public final boolean cancel() {
		// False when nothing is tracked; otherwise the result of AsyncTask.cancel(true), which
		// interrupts the worker and is false if the task already finished.
		return httpTask != null ? httpTask.cancel(true) : false;
	}

}
