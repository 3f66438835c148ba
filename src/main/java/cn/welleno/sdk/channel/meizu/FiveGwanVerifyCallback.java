/*
 * Final step of FGwan login: takes the server's ChannelUserInfo and answers the game's
 * ResultListener. Success needs a non-null result that has an SDK user id; then the login time is
 * saved and the game gets the login name and the platform user id. Any other outcome, including
 * onFailure, becomes code 1000 with the localized get_user_fail text.
 */
package cn.welleno.sdk.channel.meizu;

import android.content.Context;
import android.os.Bundle;

import cn.welleno.api.ResultListener;
import cn.welleno.sdk.common.ChannelUserInfo;
import cn.welleno.sdk.common.logout.UserDataCallback;
import cn.welleno.sdk.gosdk.util.AccountStore;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

final class FiveGwanVerifyCallback implements UserDataCallback {

	private final Context context;
	private final ResultListener listener;
	final FiveGwanLoginCallback outer;

	FiveGwanVerifyCallback(FiveGwanLoginCallback outer, ResultListener listener,
			Context context) {
		this.outer = outer;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onSuccess(ChannelUserInfo userInfo) {
		if (userInfo != null && userInfo.hasSdkUserId()) {
			// After both ids are logged, the login time is stored under INSTALLATION/LogTime. It
			// uses the channel's construction-time context rather than this callback's context.
			SdkUtils.logWhenSdkLogEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_5Gwan", "登录成功！返回,91UserID:"+ userInfo.getSdkUserId() + ",GoUserID:"+ userInfo.getPlatformUserId());
			// 保存在文档
			AccountStore.putString(outer.outer.context, "INSTALLATION", "LogTime", userInfo.getLoginTime());
			// The game receives the platform user id under UserId, not the SDK user id that was
			// logged.
			Bundle tmpBundle = new Bundle();
			tmpBundle.putString("Account", userInfo.getLoginName());
			tmpBundle.putString("UserId", userInfo.getPlatformUserId());
			listener.onSuccess(tmpBundle);

		} else {
			listener.onFailture(1000,
					ResourceUtil.getString(context, "get_user_fail"));
		}

	}

	@Override
	public void onFailure(String errorinfo) {
		listener.onFailture(1000,
				ResourceUtil.getString(context, "get_user_fail"));
	}

}
