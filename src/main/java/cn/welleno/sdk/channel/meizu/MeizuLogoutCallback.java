/*
 * Wraps an SDKCallBackListener so that, whenever it fires, the player is first logged out of
 * MzGameCenterPlatform with the stored context, and then the same code and message are passed on
 * unchanged.
 */
package cn.welleno.sdk.channel.meizu;

import android.content.Context;

import cn.welleno.api.SDKCallBackListener;

import com.meizu.gamecenter.sdk.MzGameCenterPlatform;

/**
 * 注销SDK账号回调类
 */
final class MeizuLogoutCallback implements SDKCallBackListener {

	final MeizuChannel owner;

    private final Context context;

    private final SDKCallBackListener callback;

    /**
     * 构造方法
     *
     * @param owner    外部对象
     * @param context  上下文对象
     * @param callback SDK 回调接口
     */
    MeizuLogoutCallback(final MeizuChannel owner, final Context context,
                               final SDKCallBackListener callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onCallBack(final int code, final String message) {
    	// Logout runs for every code, not only for success, and it always happens before the
    	// wrapped callback is told.
    	MzGameCenterPlatform.logout(context);
        callback.onCallBack(code, message);
    }

}
