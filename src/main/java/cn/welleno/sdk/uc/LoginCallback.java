/*
 * Handles results of the UC login. On code 0 it marks the adapter as logged in and starts
 * activation with the session id, or reports failure 1000 if the id is empty. Code -10 restarts
 * SDK initialization. Code -600 reports cancellation only if no login has succeeded.
 */
package cn.welleno.sdk.uc;

import android.text.TextUtils;

import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;

final class LoginCallback implements UCCallbackListener {
	private final UcSdkAdapter adapter;
	LoginCallback(UcSdkAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void callback(int code, Object msg) {

		// Only used for logging; a non-String message throws ClassCastException here.
		final String tmp = (String) msg;
		
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_UC", "UCGameSdk登录接口返回数据:code=" + code + ",msg=" + tmp); 
		
		switch (code) {
		case 0: // 登录成功
			// 获取当前登陆用户的session_id
			final String sessionId=UCGameSDK.defaultSDK().getSid();
			SdkUtils.logWhenSdkLogEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_UC", "login success");

			// The flag is set before activateGame runs, so activateGame sees it true and shows the
			// float button.
			loginSucceeded();

			if (!TextUtils.isEmpty(sessionId)) {
				this.adapter.activateGame(sessionId);
			} else {
				SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GameSDK_UC", "token Or memberId is null"); // token或者memberid为空
				// Resetting the flag means a later -600 exit is reported as a cancellation, not
				// ignored.
				this.adapter.loginSucceeded = false;
				this.adapter.resultListener.onFailture(1000, "登录失败");
			}
			break;
		case -10: // 没有初始化
			// This re-runs the connectivity check and full initialization, then only logs; the
			// login result listener is not called here.
			this.adapter.initSdk();
			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GameSDK_UC", "NO_INIT");		// 没有初始化
			break;
		case -600: // 用户退出登陆
			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GameSDK_UC", "LOGIN_EXIT");		// 用户退出登陆
			
			// After a successful login, a -600 exit produces no failure callback.
			if (!this.adapter.loginSucceeded) {
				this.adapter.resultListener.onFailture(1001, "用户取消登录");
			}
			
			break;
		default:
			break;
		}
	}

	private void loginSucceeded() {
		this.adapter.loginSucceeded = true;
	}

}
