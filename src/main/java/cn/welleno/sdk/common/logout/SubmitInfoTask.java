/*
 * Posts the player's role data to the server in the background, without a progress dialog. submit
 * checks the network and its input, then copies UserInfo fields into a signed AccountRequest. It
 * sends the request's JSON through a new HttpTask, whose SubmitResponseHandler reports to the
 * SubmitCallback. The package-visible httpTask field is shared with that handler, which clears it
 * once a response arrives.
 */
package cn.welleno.sdk.common.logout;

import android.content.Context;

import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.SdkConfig;
import cn.welleno.sdk.common.net.HttpTask;
import cn.welleno.sdk.gosdk.model.AccountRequest;
import cn.welleno.sdk.gosdk.util.NetworkUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

/**
 * 角色数据提交异步请求。
 */
public final class SubmitInfoTask {
    //Http日志调试，统一TAG
    private static final String TAG = "GameSDK_Task";
    HttpTask httpTask;
    private AccountRequest requestBuilder;
    
   
    /**
     * static method
     */
    private static SubmitInfoTask create() {
        return new SubmitInfoTask();
    }

    /**
     * Cancels the tracked request; false when none is tracked or it had already finished.
     */
    private boolean cancelRequest() {
        return httpTask != null ? httpTask.cancel(true) : false;
    }

    public final void submit(Context context,UserInfo userInfo,SdkConfig sdkConfig,
    		final SubmitCallback callback) {
        String url = "https://i.gamesdk.example/interface_v2.php?c=IGoGame&m=ISaveGameInfo";
        // Both early exits only log and return, so the callback is not called when offline or when
        // userInfo is null.
        if (!NetworkUtil.isNetworkConnected(context)) {
        	SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR,
    				TAG, "submitData fail！network not connect!");
        	return;
        }
        if (userInfo == null) {
        	SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR,
    				TAG, "submitData fail！userInfo is null!");
        	return;
        }
        requestBuilder = new AccountRequest(sdkConfig.getGoAppId(), sdkConfig.getChannelId(), String.valueOf(sdkConfig.getUseSdk()));
        requestBuilder.setUserId(userInfo.getUserId());
        // A null nickname is sent as "Default"; the non-string fields below are converted with
        // String.valueOf.
        requestBuilder.setNickName(userInfo.getNickName() == null ? "Default" :  userInfo.getNickName());
        requestBuilder.setGameGrade(String.valueOf(userInfo.getGame_grade()));
        requestBuilder.setZoneId(String.valueOf(userInfo.getZoneId()));
        requestBuilder.setZoneName(userInfo.getZoneName());
        requestBuilder.setPartyName(userInfo.getPartyName());
        requestBuilder.setBalance(String.valueOf(userInfo.getBalance()));
        requestBuilder.setVipLevel(String.valueOf(userInfo.getVipLevel()));
        requestBuilder.sign("SUBMITDATA", sdkConfig.getGoAppKey());
        String jsonStr = requestBuilder.toJsonString();
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG,
				TAG, "GoSDKTask||doRequest,url=" + url);
		SdkUtils.logWhenSdkLogEnabled(SdkUtils.LOG_LEVEL_DEBUG,
				TAG, "GoSDKTask||doRequest,jsonData="+jsonStr);
        // A new HttpTask is needed per request because an AsyncTask executes only once; any
        // earlier one is cancelled first.
        if (httpTask != null) {
            httpTask.cancel(true);
        }
        httpTask = new HttpTask(context);
        httpTask.post(url, jsonStr, new SubmitResponseHandler(this,
                callback));
    }
}
