/*
 * Finishes login after the account lookup. It dismisses the progress dialog, and on a result with
 * an SDK user id copies the returned ids, name, time and session onto platform.request. It then
 * stores the login time under INSTALLATION/LogTime and reports Account and UserId. A null result,
 * a missing id or a request failure reports 1000 with the localized get_user_fail string.
 */
package cn.welleno.sdk.channel.xiaomi;

import android.os.Bundle;

import cn.welleno.sdk.common.ChannelUserInfo;
import cn.welleno.sdk.common.logout.UserDataCallback;
import cn.welleno.sdk.gosdk.util.AccountStore;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;

/**
 * 登录获取用户数据请求回调
 */
final class XiaomiUserInfoCallback implements UserDataCallback {

	final XiaomiPlatform platform;
    
    XiaomiUserInfoCallback(final XiaomiPlatform platform) {
        this.platform = platform;
    }

    @Override
    public final void onSuccess(ChannelUserInfo data) {
        ProgressDialogUtil.dismissProgressDialog(platform.progressDialog);
        // A non-null result without an SDK user id is treated exactly like a null one.
        if (data == null || !data.hasSdkUserId()) {
            platform.loginListener.onFailture(1000,
                    ResourceUtil.getString(platform.context, "get_user_fail"));
            return;
        }

        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_MI", "登录成功！返回,MIUserID:"
                + data.getSdkUserId() + ",GoUserID:" + data.getPlatformUserId());

        // Updates the request built in fetchAccountInfo, so afterwards platform.request holds the
        // confirmed ids, and its session is replaced by the returned one.
        platform.request.setSdkUserId(data.getSdkUserId());// miUserId
        platform.request.setPlatformUserId(data.getPlatformUserId());// go userid
        platform.request.setLoginName(data.getLoginName());// mi name
        platform.request.setLoginTime(data.getLoginTime()); // 登录时间
        platform.request.setSessionId(data.getSessionId());// mi session

        // Stored through AccountStore so the login time is kept beyond this callback.
        AccountStore.putString(platform.context, "INSTALLATION",
                "LogTime", data.getLoginTime()); // 存储SDK登录时间

        Bundle _bundle = new Bundle();
        _bundle.putString("Account", data.getLoginName());
        // UserId carries the platform user id; the Xiaomi id is only logged and kept on
        // platform.request.
        _bundle.putString("UserId", data.getPlatformUserId());
        platform.loginListener.onSuccess(_bundle);

    }

    @Override
    public final void onFailure(String error) {
        // The error argument is not logged; the log shows the localized failure string instead.
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GameSDK_MI", "登录失败！返回MSG:"
                + ResourceUtil.getString(platform.context, "get_user_fail"));
        platform.loginListener.onFailture(1000,
                ResourceUtil.getString(platform.context, "get_user_fail"));
        // Here the dialog is dismissed after the listener is called, whereas onSuccess dismisses
        // it first.
        ProgressDialogUtil.dismissProgressDialog(platform.progressDialog);
    }

}
