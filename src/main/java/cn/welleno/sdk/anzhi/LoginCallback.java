/*
 * Handles the platform server's reply to the activation request sent by AnzhiChannel.activateGame.
 * When the reply carries an SDK user id, it copies the server's token, ids, login name, login time
 * and session id into channel.userSession, saves the login time locally, and gives loginListener
 * the account name and platform user id. Otherwise, and when the request fails, loginListener gets
 * code 1000 with the localized "get_user_fail" text. Both paths close the progress dialog.
 */
package cn.welleno.sdk.anzhi;

import android.os.Bundle;

import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;
import cn.welleno.sdk.common.ChannelUserInfo;
import cn.welleno.sdk.common.logout.UserDataCallback;
import cn.welleno.sdk.gosdk.util.AccountStore;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

final class LoginCallback implements UserDataCallback {
    final AnzhiChannel channel;

    @Override
    public void onSuccess(ChannelUserInfo userInfo) {
        // The dialog is closed before the branch, so it closes on both success and failure.
        ProgressDialogUtil.dismissProgressDialog(channel.progressDialog);
        // A null reply, or one without an SDK user id, is treated like a failed request.
        if (userInfo != null && userInfo.hasSdkUserId()) {
            SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_AnZhi", "登录成功！");
            SdkUtils.logWhenSdkLogEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_AnZhi", "返回,"
                    + "AnZhiUserID:" + userInfo.getSdkUserId()
                    + ",GoUserID:" + userInfo.getPlatformUserId());
            // userSession was created in activateGame before the request was sent, so it is
            // non-null here.
            channel.userSession.setAccessToken(userInfo.getAccessToken());
            channel.userSession.setSdkUserId(userInfo.getSdkUserId());
            channel.userSession.setPlatformUserId(userInfo.getPlatformUserId());
            channel.userSession.setLoginName(userInfo.getLoginName());
            channel.userSession.setLoginTime(userInfo.getLoginTime());
            channel.userSession.setSessionId(userInfo.getSessionId());
            // Saved under key "LogTime" in the "INSTALLATION" store.
            AccountStore.putString(channel.context, "INSTALLATION", "LogTime", userInfo.getLoginTime());
            Bundle e = new Bundle();
            e.putString("Account", userInfo.getLoginName());
            e.putString("UserId", userInfo.getPlatformUserId());
            // The platform user id is reported, not the Anzhi uid.
            channel.loginListener.onSuccess(e);
        } else {
            channel.loginListener.onFailture(1000,
                    ResourceUtil.getString(channel.context, "get_user_fail"));
        }
    }

    @Override
    public void onFailure(String msg) {
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GameSDK_AnZhi", "登录失败！返回MSG:" + ResourceUtil.getString(channel.context, "get_user_fail"));
        // The server's msg is only ignored; the caller always gets the same localized text.
        channel.loginListener.onFailture(1000,
                ResourceUtil.getString(channel.context, "get_user_fail"));
        ProgressDialogUtil.dismissProgressDialog(channel.progressDialog);
    }

    LoginCallback(AnzhiChannel channel) {
        this.channel = channel;
    }
}
