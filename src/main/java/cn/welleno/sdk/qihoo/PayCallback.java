/*
 * Handles the pay screen's result by reading error_code from the returned JSON and mapping it to
 * listener codes, each with a toast. Code 0 reports 2002 with the stored order number, 1 reports
 * 2003, and -1 and -2 report 2004. Any other code does nothing, and bad JSON is only printed, so
 * the listener gets no call in those cases.
 */
package cn.welleno.sdk.qihoo;

import android.os.Bundle;

import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class PayCallback implements IDispatcherCallback {
    final Qihoo360Sdk sdk;
    PayCallback(Qihoo360Sdk sdk) { this.sdk = sdk; }
    
	@Override
	public void onFinished(String data) {
		SdkUtils.logWhenSdkLogEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_360", "mPayCallback, data is " + data);
        JSONObject jsonRes;
        try {
            jsonRes = new JSONObject(data);
            int error_code = jsonRes.getInt("error_code");
            switch (error_code) {
            //用户完成支付操作
            case 0:
                SdkUtils.showLongToast(sdk.context, "支付成功");
                Bundle bundle = new Bundle(); 
                bundle.putInt("Key", 2002);
                // UserOrder is left out of the Bundle when no order number has been stored.
                if (sdk.orderNumber != null) {
                    bundle.putString("UserOrder", sdk.orderNumber);    // 用户的唯一订单号
                }
                sdk.resultListener.onSuccess(bundle);
                SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_360", "支付成功！orderNumber=" + sdk.orderNumber);
                break;
            case -2:
                // Only this case reads error_msg; if that key is missing, getString throws
                // JSONException and the listener is not called.
                String error_msg = jsonRes.getString("error_msg");
                // The pay_callback_toast resource is formatted with the code, always -2 here, and
                // the returned message.
                String msg = sdk.context.getString(ResourceUtil.getStringId(sdk.context, "pay_callback_toast"), error_code, error_msg);
                SdkUtils.showLongToast(sdk.context, msg);
                SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GameSDK_360", msg);
                sdk.resultListener.onFailture(2004, "用户未完成支付操作");
                break;
            //用户取消支付
            case 1:
                SdkUtils.showLongToast(sdk.context, "支付取消");
                sdk.resultListener.onFailture(2003, "用户未完成支付操作");
                SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_360", "支付取消");
                break;
            //支付失败
            case -1:
                SdkUtils.showLongToast(sdk.context, "支付失败");
                sdk.resultListener.onFailture(2004, "用户未完成支付操作");
                SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_360", "支付失败");
                break;
			default:
				break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}
}
