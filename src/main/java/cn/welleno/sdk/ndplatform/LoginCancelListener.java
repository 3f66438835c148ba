/*
 * Cancelling the login progress dialog cancels the pending account-activation request, if
 * activateAccount has already created one.
 */
package cn.welleno.sdk.ndplatform;

import android.content.DialogInterface;

/** 登录请求取消监听器 */
final class LoginCancelListener implements DialogInterface.OnCancelListener {
    final NdSdk owner;

    LoginCancelListener(NdSdk owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (owner.loginRequest != null) {
            owner.loginRequest.cancel();
        }
    }
}
