/*
 * Receives the account check result that loginWithAuthCode requested and reports it to whichever
 * resultListener the latest login or pay call stored. On success it copies the user's token and
 * ids into loginInfo, stores the login time with the keys INSTALLATION and LogTime, and returns
 * the login name and platform user id in a Bundle. Any failure, or a success whose user info lacks
 * an SDK user id, reports code 1000.
 */
package cn.welleno.sdk.qihoo;

import android.os.Bundle;

import cn.welleno.sdk.common.ChannelUserInfo;
import cn.welleno.sdk.common.logout.UserDataCallback;
import cn.welleno.sdk.gosdk.util.AccountStore;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

final class LoginResultListener implements UserDataCallback {
	final Qihoo360Sdk sdk;
	LoginResultListener(Qihoo360Sdk sdk) { this.sdk = sdk; }
	@Override
	public void onSuccess(ChannelUserInfo userInfo) {
		if (userInfo != null && userInfo.hasSdkUserId()) {
        	SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_360", "登录成功！"); 
        	SdkUtils.logWhenSdkLogEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_360", "返回,360UserID:" + userInfo.getSdkUserId() + ",GoUserID:" + userInfo.getPlatformUserId());

        	//登录成功
    		if (sdk.loginInfo != null) {
        		// The ids, login name and session id are kept for buildPayRequest.
        		sdk.loginInfo.setAccessToken(userInfo.getAccessToken());
        		sdk.loginInfo.setSdkUserId(userInfo.getSdkUserId());                      //360SdkUserId
        		sdk.loginInfo.setPlatformUserId(userInfo.getPlatformUserId());
        		sdk.loginInfo.setLoginName(userInfo.getLoginName());
        		sdk.loginInfo.setLoginTime(userInfo.getLoginTime());
        		sdk.loginInfo.setSessionId(userInfo.getSessionId());
    		}
    		
        	//保存登录时间
        	AccountStore.putString(sdk.context, "INSTALLATION", "LogTime", userInfo.getLoginTime());

        	Bundle bundle = new Bundle();
        	bundle.putString("Account", userInfo.getLoginName());
        	bundle.putString("UserId", userInfo.getPlatformUserId());
        	
        	sdk.resultListener.onSuccess(bundle);
    	} else {
        	sdk.resultListener.onFailture(1000, ResourceUtil.getString(sdk.context, "get_user_fail"));
    	}
	}
	
	@Override
	public void onFailure(String msg) {
        //登陆失败
    	sdk.resultListener.onFailture(1000, ResourceUtil.getString(sdk.context, "get_user_fail"));
	}
}
