/*
 * Cancels the platform's pending UserInfoTask when the progress dialog shown during the post-login
 * account lookup is cancelled.
 */
package cn.welleno.sdk.channel.xiaomi;

import android.content.DialogInterface;

/**
 * 登录获取用户数据取消请求回调
 */
final class XiaomiLoginCancelListener implements DialogInterface.OnCancelListener {

	final XiaomiPlatform platform;
    
    XiaomiLoginCancelListener(final XiaomiPlatform platform) {
        this.platform = platform;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // requester stays null until fetchAccountInfo runs for the first time.
        if (platform.requester != null) {
            platform.requester.cancel();
        }
    }

}
