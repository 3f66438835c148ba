/*
 * Receives the Anzhi user center's result strings as JSON and dispatches on "callback_key" to
 * payment, logout or login handling, writing results into the owning AnzhiChannel's fields and
 * listeners. A pay result with code 200 reports success with key 2002 and the order number the
 * channel stored when the order was created. A logout shows a toast, tells sdkCallback 2006, ends
 * the user center session and clears channel.userCenter, so the next login() runs initSdk again. A
 * login result with code 200 passes the session id to channel.activateGame. Any parse or listener
 * exception is caught and only logged.
 */
package cn.welleno.sdk.anzhi;

import android.os.Bundle;
import android.util.Log;

import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.item.CPInfo;

import org.json.JSONObject;

/**
 * 安智回调
 */
final class AnzhiCallbackHandler implements AnzhiCallback {
    /**
     * Shared with the other helper classes; every listener and stored value used here is read from
     * this channel at callback time.
     */
    final AnzhiChannel channel;

    AnzhiCallbackHandler(AnzhiChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onCallback(CPInfo cpInfo, String result) {
		/*
		 * SDK回调消息中的参数，统一在这个方法处理
		 */
        SdkUtils.logWhenSdkLogEnabled(
                SdkUtils.LOG_LEVEL_DEBUG,
                "GameSDK_AnZhi",
                "result " + result);
        try {
            // Malformed JSON throws here and lands in the catch below, so no listener is told
            // anything.
            JSONObject mJsonObject = new JSONObject(result);
            // optString yields an empty string when the key is absent, which matches no branch, so
            // such results are ignored.
            String mCallBackKey = mJsonObject.optString("callback_key");
            if ("key_pay".equals(mCallBackKey)) {
                /**************支付返回回调********************/
                int code = mJsonObject.optInt("code");
                String desc = mJsonObject
                        .optString("desc");
                String order_id = mJsonObject
                        .optString("order_id");
                String price = mJsonObject
                        .optString("price");
                String time = mJsonObject
                        .optString("time");
                SdkUtils.logInfoIfDebugEnabled("GameSDK_AnZhi", "key_pay!code=" + code);
                //返回支付结果
                if (code == 200) {
                    Bundle ext = new Bundle();
                    ext.putInt("Key", 2002);
                    // userOrder was set by OrderCallback.onSuccess just before the Anzhi pay
                    // screen opened.
                    ext.putString("UserOrder", channel.userOrder);
                    channel.payListener.onSuccess(ext);

                } else {
                    channel.payListener.onFailture(2005,
                            "支付异常");

                }
            } else if ("key_logout".equals(mCallBackKey)) {
                /**************注销返回回调********************/
                // 在此处处理注销返回消息
                String str = "已退出账户 ";
                SdkUtils.showLongToast(channel.context, str);
                channel.sdkCallback.onCallBack(2006, "用户切换账号");
                // gameOver is called before the field is nulled; reversing these two lines would
                // throw a NullPointerException.
                channel.userCenter.gameOver(channel.context);
                channel.userCenter = null;
            } else if ("key_login".equals(mCallBackKey)) {
                /**************登录返回回调********************/
                int code = mJsonObject.optInt("code");
                String code_desc = mJsonObject
                        .optString("code_desc");
                // loginName and uid are written to the channel before the code is checked, so a
                // failed login still overwrites them.
                channel.loginName = mJsonObject
                        .optString("login_name");
                channel.uid = mJsonObject.optString("uid");
                String sid = mJsonObject
                        .optString("sid");
                String nick_name = mJsonObject
                        .optString("nick_name");
                //返回登录结果
                if (code == 200) {
                    // The Anzhi uid becomes the SDK user id of the activation request;
                    // LoginCallback reports the server's answer.
                    channel.activateGame(sid, channel.uid, channel.loginName, nick_name);
                } else {
                    channel.loginListener.onFailture(1000, ResourceUtil.getString(
                            channel.context, "get_user_fail"));
                }
            }
        } catch (Exception e) {
            // String.valueOf keeps a null exception message from failing the log call.
            Log.e("GameSDK_AnZhi", String.valueOf(e.getMessage()));
        }
    }
}
