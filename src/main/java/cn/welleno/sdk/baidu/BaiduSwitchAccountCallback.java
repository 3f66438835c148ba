/*
 * Listens to the platform's floating-window events. On state_code 2005 it tells the registered
 * SDKCallBackListener with code 2006 and clears the adapter's platformSettings, so the next login
 * starts the platform again.
 */
package cn.welleno.sdk.baidu;

import cn.welleno.api.SDKCallBackListener;

import com.duoku.platform.IDKSDKCallBack;

import org.json.JSONObject;

final class BaiduSwitchAccountCallback extends IDKSDKCallBack {
	final BaiduSdkAdapter owner;
	private final SDKCallBackListener listener;

	BaiduSwitchAccountCallback(final BaiduSdkAdapter owner, final SDKCallBackListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public final void onResponse(final String event) {
		int stateCode = 0;
		// On a parse failure stateCode stays 0, so the event is ignored.
		try {
			final JSONObject result = new JSONObject(event);
			stateCode = result.getInt("state_code");
		}
		catch (final Exception e) {
			e.printStackTrace();
		}
		if (stateCode == 2005) {
			this.listener.onCallBack(2006, "用户切换账号");
			this.owner.platformSettings = null;
		}
	}
}
