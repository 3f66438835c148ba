/*
 * Receives the Downjoy logout result. Success is passed to the game's SDKCallBackListener as code
 * 2007. Both error paths are only logged, so the listener is told nothing when logout fails.
 */
package cn.welleno.sdk.downjoy;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.downjoy.CallbackListener;
import com.downjoy.DownjoyError;

final class DownjoyLogoutCallback extends CallbackListener {

    final DownjoySdk sdk;
    private final SDKCallBackListener listener;

    DownjoyLogoutCallback(DownjoySdk sdk, SDKCallBackListener listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

    /**
     * 异常回调
     *
     * @param error 异常对象
     */
    @Override
    public void onError(Error error) {
        String msg = error.getMessage();
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, DownjoySdk.LOG_TAG, "Logout onError:" + msg);
    }

    public void onLogoutError(DownjoyError error) {
        int errorCode = error.getMErrorCode();
        String errorMessage = error.getMErrorMessage();
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, DownjoySdk.LOG_TAG, "onLogoutError:" + errorCode + "|" + errorMessage);
    }

    public void onLogoutSuccess() {
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, DownjoySdk.LOG_TAG, "logout ok");
        // Code 2007 is how the game learns of an account logout. From submitInfo, this listener
        // arrives through the logout confirmation dialog.
        listener.onCallBack(2007, "用户退出账号");
    }
}
