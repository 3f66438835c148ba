/*
 * Receives the result of the server login that BaiduSdkAdapter.loginWithSession starts. It reports
 * that result to the ResultListener the adapter stored during login. A user that has an SDK user
 * id counts as success: the login time is saved under INSTALLATION/LogTime, and the login name and
 * platform user id go to the caller in a Bundle. Every other outcome reports code 1000 with the
 * get_user_fail string.
 */
package cn.welleno.sdk.baidu;

import android.os.Bundle;

import cn.welleno.sdk.common.ChannelUserInfo;
import cn.welleno.sdk.common.logout.UserDataCallback;
import cn.welleno.sdk.gosdk.util.AccountStore;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

final class BaiduLoginResultHandler implements UserDataCallback {
	final BaiduSdkAdapter owner;

	BaiduLoginResultHandler(final BaiduSdkAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(final ChannelUserInfo userInfo) {
		// A null userInfo and one without an SDK user id both take the failure branch below.
		if (userInfo != null && userInfo.hasSdkUserId()) {
			SdkUtils.logWhenSdkLogEnabled(SdkUtils.LOG_LEVEL_DEBUG, BaiduSdkAdapter.TAG, "登录成功！返回,PPTV UserID:" + userInfo.getSdkUserId() + ",GoUserID:"
					+ userInfo.getPlatformUserId());
			AccountStore.putString(this.owner.context, "INSTALLATION", "LogTime", userInfo.getLoginTime());
			final Bundle bnd = new Bundle();
			bnd.putString("Account", userInfo.getLoginName());
			bnd.putString("UserId", userInfo.getPlatformUserId());
			this.owner.resultListener.onSuccess(bnd);
		}
		else {
			this.owner.resultListener.onFailture(1000, ResourceUtil.getString(this.owner.context, "get_user_fail"));
		}
	}

	@Override
	public final void onFailure(final String errorMsg) {
		// A failed request reports the same code and message as a missing user, so the caller gets
		// no detail from errorMsg.
		this.owner.resultListener.onFailture(1000, ResourceUtil.getString(this.owner.context, "get_user_fail"));
	}
}
