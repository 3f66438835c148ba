/*
 * Handles completion of the platform's exit page. It logs the player out of the platform, tears
 * down the init listener kept on the shared NdSdk and marks the SDK as exited. It then reports
 * code 2006 to the game's callback.
 */
package cn.welleno.sdk.ndplatform;

import android.content.Context;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdPageCallbackListener;

/** 退出回调 */
final class ExitListener extends NdPageCallbackListener.OnExitCompleteListener {
    final NdSdk owner;
    private final SDKCallBackListener exitListener;

    ExitListener(NdSdk owner, Context context,
            SDKCallBackListener exitListener) {
        super(context);
        this.owner = owner;
        this.exitListener = exitListener;
    }

    /** 处理退出请求结果 */
    @Override
    public void onComplete() {
        SdkUtils.showLongToast(owner.context, "退出游戏");
        NdCommplatform.getInstance().ndLogout(0, owner.context);

        // 销毁Init回调监听器
        if (owner.initListener != null) {
            owner.initListener.destroy();
            owner.initListener = null;
        }

        // Once this is set, NdSdk.pause no longer requests the platform pause page.
        owner.exited = true;
        exitListener.onCallBack(2006, "用户切换账号");
    }
}
