/*
 * Finishes a Downjoy login once AccountLoginTask has resolved the token and member id. A returned
 * user with an SDK user id has its login time saved and is reported to the game as Account and
 * UserId. A null user, a user without an SDK id, or a failed request all report code 1000 with the
 * get_user_fail string.
 */
package cn.welleno.sdk.downjoy;

import android.os.Bundle;

import cn.welleno.sdk.common.ChannelUserInfo;
import cn.welleno.sdk.common.logout.UserDataCallback;
import cn.welleno.sdk.gosdk.util.AccountStore;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

final class DownjoyLoginResultCallback implements UserDataCallback {
    final DownjoySdk sdk;

    DownjoyLoginResultCallback(DownjoySdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onSuccess(ChannelUserInfo userInfo) {
        if (userInfo != null && userInfo.hasSdkUserId()) {
            SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, DownjoySdk.LOG_TAG, "登录成功！返回,DCNUserID:" + userInfo.getSdkUserId() + ",GoUserID:" + userInfo.getPlatformUserId());
            // The login time is stored in the INSTALLATION store under LogTime before success is
            // reported.
            AccountStore.putString(this.sdk.context, "INSTALLATION", "LogTime", userInfo.getLoginTime());
            Bundle myBundle = new Bundle();
            myBundle.putString("Account", userInfo.getLoginName());
            myBundle.putString("UserId", userInfo.getPlatformUserId());
            // This is the listener saved by the most recent DownjoySdk.login call.
            this.sdk.resultListener.onSuccess(myBundle);
        } else
            this.sdk.resultListener.onFailture(1000, ResourceUtil.getString(this.sdk.context, "get_user_fail"));
    }

    @Override
    public void onFailure(String msg) {
        this.sdk.resultListener.onFailture(1000, ResourceUtil.getString(this.sdk.context, "get_user_fail"));
    }
}
