/*
 * Receives the platform activation response for a UC session. On success it copies the returned
 * user fields into the adapter's loginRequest, saves the login time, and passes account and user
 * id to the game's listener. On any failure it reports code 1000 with a localized message. The
 * progress dialog opened by activateGame is dismissed on both paths.
 */
package cn.welleno.sdk.uc;

import android.os.Bundle;

import cn.welleno.sdk.common.ChannelUserInfo;
import cn.welleno.sdk.common.logout.UserDataCallback;
import cn.welleno.sdk.gosdk.util.AccountStore;
import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

final class LoginResultListener implements
		UserDataCallback {
	private final UcSdkAdapter adapter;

	LoginResultListener(UcSdkAdapter adapter) {
		this.adapter = adapter;
	}

	//
	// OVERRIDE FROM <<UserDataCallback>>
	//

	@Override
	public void onSuccess(final ChannelUserInfo userInfo) {
		// 关闭进度对话框
		ProgressDialogUtil.dismissProgressDialog(adapter.progressDialog);
		// Success needs both a non-null result and an SDK user id. A result without that id takes
		// the failure branch, the same as a transport failure.
		if (userInfo != null && userInfo.hasSdkUserId()) {
			SdkUtils.logWhenSdkLogEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_UC", "登录成功！返回,UCUserID:" + userInfo.getSdkUserId() + ",GoUserID:" + userInfo.getPlatformUserId());

			// loginRequest is the object built in activateGame; these setters overwrite its
			// request values with those the server returned.
			adapter.loginRequest.setSdkUserId(userInfo.getSdkUserId());
			adapter.loginRequest.setPlatformUserId(userInfo.getPlatformUserId());
			adapter.loginRequest.setLoginName(userInfo.getLoginName());
			adapter.loginRequest.setLoginTime(userInfo.getLoginTime());

			adapter.loginRequest.setSessionId(userInfo.getSessionId());

			// The login time persists across launches under section INSTALLATION, key LogTime.
			AccountStore.putString(adapter.activity, "INSTALLATION", "LogTime", userInfo.getLoginTime());

			// Build login data ...
			final Bundle bundle = new Bundle();
			// The game receives the login name as Account and the platform user id as UserId, not
			// the UC id.
			bundle.putString("Account", userInfo.getLoginName());
			bundle.putString("UserId", userInfo.getPlatformUserId());

			adapter.resultListener.onSuccess(bundle);
		} else {
			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GameSDK_UC",
					"登录失败！返回MSG:"+ResourceUtil.getString(adapter.activity, "get_user_fail"));
			// Same code and message as onFailure, so callers cannot tell a bad response from a
			// failed request.
			adapter.resultListener.onFailture(1000, ResourceUtil.getString(adapter.activity, "get_user_fail"));
		}
	}

	@Override
	public void onFailure(final String errorMsg) {
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GameSDK_UC", "登录失败！返回MSG:"+ errorMsg);
		adapter.resultListener.onFailture(1000, ResourceUtil.getString(adapter.activity, "get_user_fail"));
		// Here the dialog is closed after the listener runs, whereas onSuccess closes it first.
		ProgressDialogUtil.dismissProgressDialog(adapter.progressDialog);
	}
}
