/*
 * Receives the result of the Downjoy login dialog. On success it reads dj_mid, dj_username,
 * dj_nickname and dj_token from the returned Bundle and logs the names. It then passes the token
 * and member id to DownjoySdk.loginWithToken for the platform account lookup. Every error path
 * reports failure 1000 to the game listener stored on DownjoySdk.
 */
package cn.welleno.sdk.downjoy;

import android.os.Bundle;
import android.text.TextUtils;

import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.downjoy.CallbackListener;
import com.downjoy.DownjoyError;

final class DownjoyLoginCallback extends CallbackListener {

    final DownjoySdk sdk;

    DownjoyLoginCallback(DownjoySdk sdk) {
        this.sdk = sdk;
    }

    /**
     * 异常回调
     *
     * @param error 异常对象
     */
    @Override
    public void onError(Error error) {
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, DownjoySdk.LOG_TAG, "onError:" + error.getMessage());
        // Generic errors and Downjoy login errors both map to code 1000 with the same message, so
        // the game cannot tell them apart. The error detail appears only in the debug log.
        this.sdk.resultListener.onFailture(1000, "用户登录失败");
    }

    public void onLoginError(DownjoyError error) {
        int errorCode = error.getMErrorCode();
        String errorMessage = error.getMErrorMessage();
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, DownjoySdk.LOG_TAG, "onLoginError:" + errorCode + "|" + errorMessage);
        this.sdk.resultListener.onFailture(1000, "用户登录失败");
    }

    public void onLoginSuccess(Bundle userInfo) {
        // A key missing from the Bundle gives null, which TextUtils.isEmpty treats as empty.
        String mid = userInfo.getString("dj_mid");
        String username = userInfo.getString("dj_username");
        String nickname = userInfo.getString("dj_nickname");
        String token = userInfo.getString("dj_token");
        SdkUtils.logWhenSdkLogEnabled(SdkUtils.LOG_LEVEL_DEBUG, DownjoySdk.LOG_TAG, "mid:" + mid + " username:" + username + " nickname:" + nickname);
        // A missing token or member id is logged and reported as a failed login.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(mid))
            this.sdk.loginWithToken(token, mid);
        else {
            SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, DownjoySdk.LOG_TAG, "token Or memberId is null");
            this.sdk.resultListener.onFailture(1000, "用户登录失败");
        }
    }
}
