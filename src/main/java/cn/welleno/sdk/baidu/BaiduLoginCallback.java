/*
 * Parses the JSON login result that the DkPlatform SDK returns and routes it by state_code. Code
 * 1021 hands the session id and user id to the owning BaiduSdkAdapter, which then logs in against
 * the game's own server. Codes 1106 and 1004 go straight to the caller's ResultListener as 1001
 * and 1000.
 */
package cn.welleno.sdk.baidu;

import cn.welleno.api.ResultListener;
import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.duoku.platform.IDKSDKCallBack;

import org.json.JSONException;
import org.json.JSONObject;

final class BaiduLoginCallback extends IDKSDKCallBack {
	private final ResultListener listener;
	final BaiduSdkAdapter owner;

	BaiduLoginCallback(final BaiduSdkAdapter owner, final ResultListener resultListener) {
		this.owner = owner;
		this.listener = resultListener;
	}

	@Override
	public final void onResponse(final String loginResult) {
		int stateCode = 0;
		String sdkUserId = null;
		String sdkSessionId = null;
		// Each getter throws JSONException when its key is missing, so a reply without user_name
		// keeps the parsed stateCode but leaves both ids null.
		try {
			final JSONObject result = new JSONObject(loginResult);
			stateCode = result.getInt("state_code");
			result.getString("user_name");
			sdkUserId = result.getString("user_id");
			sdkSessionId = result.getString("user_sessionid");
		}
		catch (final JSONException e) {
			e.printStackTrace();
		}
		// If parsing fails, stateCode stays 0, so it matches no branch and nobody is called back,
		// just as with any unlisted code.
		if (1021 == stateCode) {
			SdkUtils.showShortToast(this.owner.context, "Login Success!");
			this.owner.loginWithSession(sdkSessionId, sdkUserId);
		}
		else if (1106 == stateCode) {
			this.listener.onFailture(1001, "取消登录");
		}
		else if (1004 == stateCode) {
			this.listener.onFailture(1000, "登录失败");
		}
	}
}
