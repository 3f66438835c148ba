/*
 * Receives the account lookup answer after login and finishes the login for the caller. A result
 * carrying an SDK user id is logged, its login time is stored under INSTALLATION/LogTime through
 * AccountStore, and Account and UserId are reported. A null result, a result without an SDK user
 * id, or a request failure all report 1000 with the localized get_user_fail string.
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

/**
 * 获取接口取SDK用户ID结果回调类
 */
final class MeizuUserInfoCallback implements UserDataCallback {

	/**
	 * Supplies the context used both for AccountStore and for the string lookup.
	 */
	final MeizuChannel owner;

    private final ResultListener listener;

    /**
     * 构造方法
     *
     * @param owner    外部对象
     * @param listener SDK 回调接口
     */
    MeizuUserInfoCallback(final MeizuChannel owner, final ResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(final ChannelUserInfo info) {
        // A non-null result without an SDK user id takes the same failure path as a null result.
        if (info != null && info.hasSdkUserId()) {
        	final String sdkUserId = info.getSdkUserId();
            final String goUserId = info.getPlatformUserId();
            final String sdkMsg = "登录成功！返回,Meizu UserID:" + sdkUserId + ",GoUserID:"
                    + goUserId;
            SdkUtils.logWhenSdkLogEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_Meizu", sdkMsg);
            
            // 存储SDK登录时间
            AccountStore.putString(owner.context, "INSTALLATION",
                    "LogTime", info.getLoginTime());
            
            final Bundle bundle = new Bundle();
            bundle.putString("Account", info.getLoginName());
            // UserId carries the platform user id; the Meizu id appears only in the log.
            bundle.putString("UserId", goUserId);
            listener.onSuccess(bundle);
        } else {
            final int errMsgId = 1000;
            final Context ctx = owner.context;
            listener.onFailture(errMsgId, ResourceUtil.getString(ctx, "get_user_fail"));
        }
    }

    @Override
    public final void onFailure(final String error) {
        final int errMsgId = 1000;
        final Context ctx = owner.context;
        listener.onFailture(errMsgId, ResourceUtil.getString(ctx, "get_user_fail"));
    }

}
