/*
 * Requests an order number for a payment while a cancellable progress dialog is shown.
 * requestOrder builds and signs an OrderQueryRequest from the SDK config and the PayInfo. It then
 * posts the request through a new HttpTask, whose OrderCallback reports to the PayCallback. The
 * package-visible progressDialog and httpTask fields are shared with OrderCallback and
 * ProgressCancelListener.
 */
package cn.welleno.sdk.common.logout;

import android.app.ProgressDialog;
import android.content.Context;

import cn.welleno.api.PayInfo;
import cn.welleno.sdk.common.SdkConfig;
import cn.welleno.sdk.common.net.HttpTask;
import cn.welleno.sdk.gosdk.task.PayCallback;
import cn.welleno.sdk.gosdk.model.OrderQueryRequest;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;

/**
 * 支付订单的异步请求
 */
public final class PayOrderTask {
	//Http日志调试，统一TAG
	private static final String TAG = "GameSDK_Task";
    ProgressDialog progressDialog;
    HttpTask httpTask;
    private OrderQueryRequest orderRequest;
    
	/**
	 * static method
	 */
	private static PayOrderTask create() {
		return new PayOrderTask();
	}

	/**
	 * payInfo and its getUserInfo() must be non-null, as both are dereferenced before anything is
	 * sent.
	 */
	public final void requestOrder(Context context,SdkConfig sdkConfig,PayInfo payInfo,PayCallback resultListener) {
		progressDialog = ProgressDialogUtil.showProgressDialog(context, ResourceUtil.getStringId(context, "go_tip_pay_msg"),
                new ProgressCancelListener(this));
		orderRequest = new OrderQueryRequest(sdkConfig.getGoAppId(),
				sdkConfig.getChannelId(), String.valueOf(sdkConfig.getUseSdk()));
		orderRequest.setUserId(String.valueOf(payInfo.getUserInfo().getUserId()));
		orderRequest.setOrderSign(payInfo.getParamStr());
		orderRequest.sign("GetOrder", sdkConfig.getGoAppKey());
		String jsonStr = orderRequest.toJsonString();
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG,
				TAG, "PayInfoTask||doRequest,url=" + "https://i.gamesdk.example/interface_v2.php?c=IGoOrder&m=IGetOrderNumber");
		SdkUtils.logWhenSdkLogEnabled(SdkUtils.LOG_LEVEL_DEBUG,
				TAG, "PayInfoTask||doRequest,jsonData="+jsonStr);
		String url = "https://i.gamesdk.example/interface_v2.php?c=IGoOrder&m=IGetOrderNumber";
		// An AsyncTask executes only once, so a new HttpTask replaces any earlier one, which is
		// cancelled first.
		if (httpTask != null) {
			httpTask.cancel(true);
		}
		httpTask = new HttpTask(context);
		httpTask.post(url, jsonStr, new OrderCallback(this,
				resultListener));
	}
	
	/**
	 * @return 成功取消返回true，其他返回false
	 */
	public final boolean cancel(){
		// Also false once a request has finished, because OrderCallback clears httpTask.
		return httpTask != null ? httpTask.cancel(true) : false;
	}
}
