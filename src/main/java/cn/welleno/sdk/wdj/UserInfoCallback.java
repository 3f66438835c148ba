/*
 * Finishes Wandou login once the game server returns the platform user record. On success it
 * copies the record into the adapter's session, saves the login time and reports account and user
 * id to the game. A missing record or a failed request reports 1000 with the get_user_fail string.
 * In every case the progress dialog opened by verifyLogin is dismissed.
 */
package cn.welleno.sdk.wdj;

import android.os.Bundle;

import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;
import cn.welleno.sdk.common.ChannelUserInfo;
import cn.welleno.sdk.common.logout.UserDataCallback;
import cn.welleno.sdk.gosdk.util.AccountStore;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

final class UserInfoCallback implements UserDataCallback {

	final WdjSdk sdk;

	UserInfoCallback(WdjSdk sdk) {
		this.sdk = sdk;
	}

	@Override
	public final void onSuccess(ChannelUserInfo userInfo) {
		// 取得数据
		ProgressDialogUtil.dismissProgressDialog(sdk.progressDialog);
		// A null record, or one without an SDK user id, counts as failure; the dialog was already
		// dismissed above, so the early return leaves nothing open.
		if (userInfo == null || !userInfo.hasSdkUserId()) {
			sdk.loginListener.onFailture(1000, ResourceUtil
					.getString(sdk.context, "get_user_fail"));
			return;
		}

		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_WDJ",
				"登录成功！返回" + ",WDJUserID:" + userInfo.getSdkUserId()
				+ ",GoUserID:" + userInfo.getPlatformUserId());

		// 保存会话ID，用户ID以备以后使用
		sdk.session.setSdkUserId(userInfo.getSdkUserId());
		// session must already exist; verifyLogin creates it before sending the request that leads
		// here.
		sdk.session.setPlatformUserId(userInfo.getPlatformUserId());
		sdk.session.setLoginName(userInfo.getLoginName());
		sdk.session.setLoginTime(userInfo.getLoginTime());
		sdk.session.setSessionId(userInfo.getSessionId());
		
		AccountStore.putString(sdk.context, "INSTALLATION",
                "LogTime", userInfo.getLoginTime());

		// 通知游戏登录成功
		Bundle b = new Bundle();
		b.putString("Account", userInfo.getLoginName());
		b.putString("UserId", userInfo.getPlatformUserId());
		sdk.loginListener.onSuccess(b);
	}

	@Override
	public final void onFailure(String error) {
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GameSDK_WDJ",
				"登录失败！返回MSG:" + ResourceUtil.getString(sdk.context, "get_user_fail"));
		sdk.loginListener.onFailture(1000,
				ResourceUtil.getString(sdk.context, "get_user_fail"));
		ProgressDialogUtil.dismissProgressDialog(sdk.progressDialog);
	}
}
