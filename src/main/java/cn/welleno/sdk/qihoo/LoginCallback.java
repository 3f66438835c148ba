/*
 * Handles the login screen's result by extracting an authorization code from the returned data and
 * passing it to loginWithAuthCode for the account check. Without a code it shows a network error
 * dialog, and retrying from that dialog reopens the login screen.
 */
package cn.welleno.sdk.qihoo;

import android.text.TextUtils;

import cn.welleno.sdk.gosdk.dialog.NetErrorDialog;
import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.welleno.sdk.qihoo.pay.QihooPayLauncher;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

final class LoginCallback implements IDispatcherCallback {
    final Qihoo360Sdk sdk;
    LoginCallback(Qihoo360Sdk sdk) { this.sdk = sdk; }
	
	@Override
	public void onFinished(String data) {
		
    	SdkUtils.logWhenSdkLogEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_360", "mLoginCallback, data is " + data);
        String authorizationCode = QihooPayLauncher.parseAuthCode(sdk.context, data);
        // An empty or null code means there is no usable login, so the user is offered a retry
        // instead.
        if (!TextUtils.isEmpty(authorizationCode)) {
        	sdk.loginWithAuthCode(authorizationCode, "");
        } else {
            SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GameSDK_360", "authorizationCode is null");
            new NetErrorDialog(sdk.context, new RetryLoginListener(this)).show();
        }
	}
}
