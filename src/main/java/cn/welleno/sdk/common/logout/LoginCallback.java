/*
 * Turns the HttpTask outcome of an AccountLoginTask request into a UserDataCallback result. Both
 * entry points run on the main thread, dismiss the owner's dialog and finally clear the owner's
 * httpTask.
 */
package cn.welleno.sdk.common.logout;

import org.json.JSONException;
import org.json.JSONObject;

import cn.welleno.sdk.common.ChannelUserInfo;
import cn.welleno.sdk.common.net.ResponseListener;
import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;

/**
 * 登录网络请求回调。
 */
final class LoginCallback implements ResponseListener {
	
	final AccountLoginTask owner;
	
	LoginCallback(AccountLoginTask owner, UserDataCallback requestListener) {
		this.owner = owner;
		this.listener = requestListener;
	}

	private final UserDataCallback listener;

	@Override
	public final void onCancel() {
		ProgressDialogUtil.dismissProgressDialog(owner.progressDialog);
		// A cancelled request is reported as onSuccess with null data, not as a failure.
		listener.onSuccess(null);
		owner.httpTask = null;
	}

	@Override
	public final void onResponse(String response) {
		ProgressDialogUtil.dismissProgressDialog(owner.progressDialog);
		// Null means HttpTask used up its attempts or hit a connection error, and it is shown as
		// the timeout message.
		if (response == null) {
			listener.onFailure("请求超时，请检查联网状态后重试！");
		} else {
			try {
                JSONObject jsonobject = new JSONObject(response);
                JSONObject stateObject = jsonobject.getJSONObject("state");
                int reply = stateObject.getInt("code");
                // Only state.code 1 is success; e.g. {"state":{"code":0,"msg":"x"}} calls
                // onFailure("x").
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
		}
		owner.httpTask = null;
	}

}
