/*
 * Turns the HttpTask outcome of a PayOrderTask request into a PayCallback result carrying an order
 * number or an error code. It runs on the main thread, dismisses the owner's dialog and finally
 * clears the owner's httpTask.
 */
package cn.welleno.sdk.common.logout;

import org.json.JSONException;
import org.json.JSONObject;

import cn.welleno.sdk.gosdk.task.PayCallback;
import cn.welleno.sdk.common.net.ResponseListener;
import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;

/**
 * 请求商品获取订单号，后台返回回调。
 */
final class OrderCallback implements ResponseListener {
	
	final PayOrderTask owner;
	
    OrderCallback(PayOrderTask owner,  PayCallback resultListener) {
		this.owner = owner;
		this.resultListener = resultListener;
	}

	private final PayCallback resultListener;

	@Override
	public final void onCancel() {
		ProgressDialogUtil.dismissProgressDialog(owner.progressDialog);
		// Cancellation is reported as onSuccess with a null order number.
		resultListener.onSuccess(null);
		owner.httpTask = null;
	}

	@Override
	public final void onResponse(String response) {
		ProgressDialogUtil.dismissProgressDialog(owner.progressDialog);
		if (response != null) {
			try {
                JSONObject jsonobject = new JSONObject(response);
                JSONObject stateObject = jsonobject.getJSONObject("state");
                int reply = stateObject.getInt("code");
                // On state.code 1 the order number comes from data.order_number; any other code
                // goes to onError with state.msg.
                if (reply == 1) {
                    JSONObject orderobject = jsonobject.getJSONObject("data");
                    String orderNumber = orderobject.getString("order_number");
                    resultListener.onSuccess(orderNumber);
                } else {
                    String reason = stateObject.getString("msg");
                    resultListener.onError(reply, reason);
                }
			} catch (JSONException e) {
				e.printStackTrace();
				// 500 marks an unparsable body, and 503 below marks a null response after the
				// attempts ran out.
				resultListener.onError(500, "数据格式错误");
			}
		} else {
			resultListener.onError(503, "请求超时，请检查联网状态后重试！");
		}
		owner.httpTask = null;
	}

}
