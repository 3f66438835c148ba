/*
 * Parses the response to a role-data submission for SubmitInfoTask and reports to a
 * SubmitCallback. Neither outcome passes the server's message text to the callback.
 */
package cn.welleno.sdk.common.logout;

import org.json.JSONException;
import org.json.JSONObject;

import cn.welleno.sdk.common.net.ResponseListener;
import cn.welleno.sdk.gosdk.model.GameCenterInfo;

/**
 * 角色信息提交回调方法。
 */
final class SubmitResponseHandler implements ResponseListener {

	final SubmitInfoTask owner;
	
    SubmitResponseHandler(SubmitInfoTask owner, SubmitCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	private final SubmitCallback callback;

	@Override
	public final void onCancel() {
		// A cancelled submission only clears the tracked request; the callback is not told.
		owner.httpTask = null;
	}

	@Override
	public final void onResponse(String response) {
		if (response != null) {
			 try {
				 JSONObject jsonobject = new JSONObject(response);
	             JSONObject stateObject = jsonobject.getJSONObject("state");
	             int reply = stateObject.getInt("code");
	             // msg is read before the code is checked, so a state without msg fails even when
	             // code is 1.
	             String reason = stateObject.getString("msg");
	             if (reply == 1) {
	            	 JSONObject bodyobject = jsonobject.getJSONObject("data");
	            	 GameCenterInfo info = GameCenterInfo.parse(bodyobject);
	                 callback.onSuccess(info);
	             } else {
	            	 callback.onFailure();
	            }
	        } catch (JSONException e) {
	        	 e.printStackTrace();
	        	 callback.onFailure();
	        }
	        owner.httpTask = null;
		}else {
			callback.onFailure();
		}
	}

}
