/*
 * Handles login outcomes that XiaomiLoginProcessListener posts as message codes, on the thread
 * whose Looper was current when the platform was constructed. On 10000 it reads uid, nikeName and
 * sid from the bundle and starts fetchAccountInfo when the session is non-empty. Codes 30000,
 * 40000 and any unlisted code report 1000 through loginListener. Code 70000 is only logged, and
 * 20000 does nothing.
 */
package cn.welleno.sdk.channel.xiaomi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.welleno.sdk.gosdk.util.SdkUtils;

/**
 * 登录监听响应器
 */
final class XiaomiLoginHandler extends Handler {

	final XiaomiPlatform platform;
    
    XiaomiLoginHandler(final XiaomiPlatform platform) {
        super();
        this.platform = platform;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:// 登陆成功
                // Keys uid, sid and nikeName must match those XiaomiLoginProcessListener puts into
                // the bundle.
                Bundle _date = msg.getData();
                final String uid = _date.getString("uid");
                String nikeName = _date.getString("nikeName");
                final String session = _date.getString("sid");
                // Only the session decides whether the account lookup starts; uid is passed on as
                // received.
                if (!TextUtils.isEmpty(session)) {
                    SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_MI", "MILogin Success!");
                    platform.fetchAccountInfo(session, uid, nikeName);
                } else {
                    SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GameSDK_MI", "SessionID Or uid is null");
                }
                break;
            case 20000:
                break;
            case 30000:// 登陆失败
                SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GameSDK_MI", "登陆失败");
                platform.loginListener.onFailture(1000, "用户登录失败");
                break;
            // A cancel reaches the caller as the same 1000 "用户登录失败" as a failure.
            case 40000:// 取消登陆
                SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GameSDK_MI", "取消登录");
                platform.loginListener.onFailture(1000, "用户登录失败");
                break;
            // Only logged; loginListener receives no call for this code.
            case 70000:// 登录操作正在进行中
                SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GameSDK_MI","登录操作正在进行中");
                break;
            default:
                SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GameSDK_MI", "登陆失败");
                platform.loginListener.onFailture(1000, "用户登录失败");
                break;
        }
    }

}
