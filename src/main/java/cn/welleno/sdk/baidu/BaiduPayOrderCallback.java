/*
 * Receives the pay center's JSON reply for one order and passes it on to the caller's
 * ResultListener as key 2002. The order id it reports is the one given at construction, not one
 * read from the reply.
 */
package cn.welleno.sdk.baidu;

import android.os.Bundle;
import android.util.Log;

import cn.welleno.api.ResultListener;

import com.duoku.platform.IDKSDKCallBack;

import org.json.JSONObject;

final class BaiduPayOrderCallback extends IDKSDKCallBack {
	private final String orderId;
	private final ResultListener listener;
	final BaiduSdkAdapter owner;

	BaiduPayOrderCallback(final BaiduSdkAdapter owner, final String orderId, final ResultListener listener) {
		this.owner = owner;
		this.orderId = orderId;
		this.listener = listener;
	}

	@Override
	public final void onResponse(final String orderResult) {
		Log.i(this.getClass().getName(), orderResult);
		// Malformed JSON or a missing state_code or message throws, and the catch swallows it, so
		// the listener is not called at all; the state_code value itself never changes the
		// outcome.
		try {
			final JSONObject result = new JSONObject(orderResult);
			result.getInt("state_code");
			result.getString("message");
			if (!result.isNull("cp_order_id")) {
				result.getString("cp_order_id");
			}
			final Bundle bnd = new Bundle();
			bnd.putInt("Key", 2002);
			bnd.putString("UserOrder", this.orderId);
			this.listener.onSuccess(bnd);
		}
		catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
