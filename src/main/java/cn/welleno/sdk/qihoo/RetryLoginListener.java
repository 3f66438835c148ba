/*
 * Retrying from LoginCallback's error dialog reopens the login screen with the SDK's current
 * context and orientation.
 */
package cn.welleno.sdk.qihoo;

import cn.welleno.sdk.gosdk.dialog.RetryListener;
import cn.welleno.sdk.gosdk.util.SdkUtils;

final class RetryLoginListener implements RetryListener {
	final LoginCallback parent;
	RetryLoginListener(LoginCallback parent) { this.parent = parent; }
	
	@Override
	public void onRetry() {
    	parent.sdk.launchLogin(SdkUtils.isLandscape(parent.sdk.context));
	}
}
