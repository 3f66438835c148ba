/*
 * Subclasses receive engine events here: a login event stores identityId and serverId for later
 * use, and a pay event becomes one sdkRecharge call carrying the order id and a JSON object with
 * the product id.
 */
package com.talnolor.shell;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;

import com.mofang.api.EventArgs;

/**
 * 游戏界面的基类：保存引擎登录后的身份，并把引擎的支付事件转成充值请求
 */
public abstract class BaseActivity extends Activity {

	protected String identityId;
	protected String serverId;

	protected void handleLoginCompleted(EventArgs e) {
		identityId = e.getEventData("identityId");
		serverId = e.getEventData("serverId");
	}

	protected void createOrder(EventArgs e) {
		JSONObject product = new JSONObject();
		try {
			product.put("product_id", e.getEventData("productId"));
		} catch (JSONException ex) {
			// A failed put only prints the trace, so sdkRecharge still runs, then with an empty
			// JSON object.
			ex.printStackTrace();
		}
		sdkRecharge(e, e.getEventData("orderId"), product.toString());
	}

	public abstract void sdkRecharge(EventArgs args, String paramStr,
			String productJson);
}
