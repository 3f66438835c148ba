/*
 * Last step of Game2324 login. A server result with an SDK user id stores the login time and sends
 * the login name and platform user id to the game. A null result, a result without an SDK user id,
 * or onFailure reports code 1000 with the localized get_user_fail text. It uses the channel's
 * context and listener fields, so it answers whichever login call set them last.
 */
package cn.welleno.sdk.game2324;

import android.os.Bundle;

import cn.welleno.sdk.common.ChannelUserInfo;
import cn.welleno.sdk.common.logout.UserDataCallback;
import cn.welleno.sdk.gosdk.util.AccountStore;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

final class Game2324UserCallback implements UserDataCallback{

	final Game2324Channel outer;

	Game2324UserCallback(Game2324Channel outer) {
		this.outer = outer;
	}

	@Override
	public void onSuccess(ChannelUserInfo userInfo) {
		if (userInfo != null && userInfo.hasSdkUserId()) {
			SdkUtils.logWhenSdkLogEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_2324","登录成功！返回,2324 UserID:" + userInfo.getSdkUserId() + ",GoUserID:"+userInfo.getPlatformUserId());
			// 保存在文档
			AccountStore.putString(outer.context, "INSTALLATION", "LogTime", userInfo.getLoginTime());

			// The platform id goes under UserId; the 2324 id is only logged.
			Bundle tmpBundle = new Bundle();
			tmpBundle.putString("Account", userInfo.getLoginName());
			tmpBundle.putString("UserId", userInfo.getPlatformUserId());
			outer.listener.onSuccess(tmpBundle);
		} else {
			outer.listener.onFailture(1000,
					ResourceUtil.getString(outer.context, "get_user_fail"));
		}
	
	}

	@Override
	public void onFailure(String errorinfo) {
		outer.listener.onFailture(1000,
				ResourceUtil.getString(outer.context, "get_user_fail"));
	}

}
