/*
 * Handles the result of the screen opened by submitInfo by reading the integer "which" from its
 * JSON. Value 1 opens another container screen with function code 8 and no callback. Value 2 ends
 * the SDK session and reports code 2007 to the listener. Other values do nothing, and malformed
 * JSON, or JSON without "which", is only printed.
 */
package cn.welleno.sdk.qihoo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;

import org.json.JSONException;
import org.json.JSONObject;

final class LogoutCallback implements IDispatcherCallback {
    final Qihoo360Sdk sdk;
    private final Context context;
    private final SDKCallBackListener listener;
    LogoutCallback(Qihoo360Sdk sdk, Context context, SDKCallBackListener listener) {
        this.sdk = sdk;
        this.context = context;
        this.listener = listener;
    }
    
    @Override
    public void onFinished(String data) {
        JSONObject jsonRes;
        try {
            jsonRes = new JSONObject(data);
            int which = jsonRes.getInt("which");
            switch (which) {
            case 1:
            	{
                    // Orientation comes from the context given to submitInfo, not from
                    // sdk.context.
                    boolean isLandscape = SdkUtils.isLandscape(context);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("screen_orientation", isLandscape);
                    bundle.putInt("function_code", 8);
                    Intent intent = new Intent(context, ContainerActivity.class);
                    intent.putExtras(bundle);
                    
                    Matrix.invokeActivity(context, intent, null);
            	}
                break;
            //退出账号
            case 2:
                // After destroy, initialized is cleared, so a later login runs Matrix.init again.
                Matrix.destroy(context);
                sdk.initialized = false;
                if (sdk.loginHelper != null) {
                    sdk.loginHelper.cancel();
                }
                // With loginInfo cleared, buildPayRequest returns null, so an order that completes
                // after this point stops before the pay screen opens.
                sdk.loginInfo = null;
                listener.onCallBack(2007, "用户退出账号");
                break;
            default:
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
