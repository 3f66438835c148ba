/*
 * Parses a UserInfoTask response into ChannelUserInfo for a UserDataCallback, then clears the
 * owner's httpTask. It handles responses like LoginCallback but has no dialog to dismiss.
 */
package cn.welleno.sdk.common.logout;

import org.json.JSONException;
import org.json.JSONObject;

import cn.welleno.sdk.common.ChannelUserInfo;
import cn.welleno.sdk.common.net.ResponseListener;

/**
 * 用户信息异步请求回调方法。
 */
final class UserInfoResponseHandler implements ResponseListener {
	final UserInfoTask owner;
	
	UserInfoResponseHandler(UserInfoTask owner, UserDataCallback listener) {
		this.owner = owner;
		this.listener = listener;
	}

	private final UserDataCallback listener;

	@Override
	public final void onCancel() {
		// Cancellation arrives as onSuccess(null), so null data signals a cancel rather than a
		// result.
		listener.onSuccess(null);
		owner.httpTask = null;
	}

	@Override
	public final void onResponse(String response) {
		if (response != null) {
			try {
				JSONObject jsonobject = new JSONObject(response);
				JSONObject stateObject = jsonobject.getJSONObject("state");
				int reply = stateObject.getInt("code");
				// Code 1 yields data parsed by ChannelUserInfo.fromJson; other codes pass
				// state.msg to onFailure, and JSON errors give the format-error text.
				if (reply == 1) {
					JSONObject bodyobject = jsonobject.getJSONObject("data");
					ChannelUserInfo info = ChannelUserInfo.fromJson(bodyobject);
					listener.onSuccess(info);
				} else {
					String reason = stateObject.getString("msg");
					listener.onFailure(reason);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				listener.onFailure("数据格式错误");
			}
		} else {
			listener.onFailure("请求超时，请检查联网状态后重试！");
		}
		owner.httpTask = null;
	}

}
