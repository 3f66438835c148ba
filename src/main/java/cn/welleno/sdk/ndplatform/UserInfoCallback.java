/*
 * Handles the game server's reply to the activation request sent by NdSdk.activateAccount. A reply
 * without an SDK user id, or a failed request, reports failure 1000 with the localized
 * get_user_fail text. Otherwise the reply's ids, login name, login time and session are copied
 * onto the pending activation request, and the login time is cached locally. The game then
 * receives the login name and the platform user id.
 */
package cn.welleno.sdk.ndplatform;

import android.os.Bundle;

import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;
import cn.welleno.sdk.common.ChannelUserInfo;
import cn.welleno.sdk.common.logout.UserDataCallback;
import cn.welleno.sdk.gosdk.util.AccountStore;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

/** 用户数据回调实现 */
final class UserInfoCallback implements UserDataCallback {
    final NdSdk owner;

    UserInfoCallback(NdSdk owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(ChannelUserInfo userInfo) {
        ProgressDialogUtil.dismissProgressDialog(owner.progressDialog);

        // A null reply is handled the same way as one that lacks the SDK user id.
        if (userInfo == null || !userInfo.hasSdkUserId()) {
            owner.resultListener.onFailture(1000,ResourceUtil.getString(owner.context,
                    "get_user_fail"));
        } else {
            SdkUtils.logWhenSdkLogEnabled(
                    SdkUtils.LOG_LEVEL_DEBUG,
                    "GameSDK_91",
                    "登录成功！返回,91UserID:" + userInfo.getSdkUserId() + ",GoUserID:" + userInfo.getPlatformUserId());
            // 设置激活请求返回数据
            owner.activationRequest.setSdkUserId(userInfo.getSdkUserId());
            owner.activationRequest.setPlatformUserId(userInfo.getPlatformUserId());
            owner.activationRequest.setLoginName(userInfo.getLoginName());
            owner.activationRequest.setLoginTime(userInfo.getLoginTime());
            // The session id returned by the server overwrites the platform session id that
            // activateAccount set.
            owner.activationRequest.setSessionId(userInfo.getSessionId());
            // 缓存用户激活时间戳
            AccountStore.putString(owner.context, "INSTALLATION",
                    "LogTime", userInfo.getLoginTime());

            Bundle bundle = new Bundle();
            bundle.putString("Account", userInfo.getLoginName());
            bundle.putString("UserId", userInfo.getPlatformUserId());

            owner.resultListener.onSuccess(bundle);
        }

    }

    @Override
    public void onFailure(String message) {
        SdkUtils.logWhenDebugEnabled(
                SdkUtils.LOG_LEVEL_ERROR,
                "GameSDK_91",
                "登录失败！返回MSG:"
                        + ResourceUtil.getString(owner.context, "get_user_fail"));
        owner.resultListener.onFailture(1000,ResourceUtil.getString(owner.context,
                "get_user_fail"));
        // Unlike onSuccess, this path closes the dialog only after the failure callback has run.
        ProgressDialogUtil.dismissProgressDialog(owner.progressDialog);

    }
}
