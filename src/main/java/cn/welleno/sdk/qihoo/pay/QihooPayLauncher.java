/*
 * Builds the intents that open the pay SDK's ContainerActivity for payment and login, and reads
 * the auth code from a login result. The pay intent copies a QihooPayInfo field by field into
 * extras. The login intent asks for a response of type "code". parseAuthCode then takes that code
 * out of the JSON reply and shows a toast when the reply cannot be read.
 */
package cn.welleno.sdk.qihoo.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.welleno.sdk.qihoo.model.QihooPayInfo;
import cn.welleno.sdk.gosdk.util.ResourceUtil;

import com.qihoopay.insdk.activity.ContainerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class QihooPayLauncher {
	/**
	 * Serves both as the response_type value sent at login and as the key of the code inside the
	 * reply's data object.
	 */
	protected static final String CODE_KEY = "code";

	/**
	 * forportrait goes into the screen_orientation extra as given. Null ext fields become empty
	 * strings, while a null order id leaves its key out, so the two cases reach the SDK
	 * differently.
	 */
	private static Intent buildPayIntent(final Context context, final QihooPayInfo payInfo, final boolean forportrait) {
		// 设置订购参数
		final Bundle bnd = new Bundle();
		bnd.putBoolean("screen_orientation", forportrait);
		bnd.putString("access_token", payInfo.getAccessToken());
		bnd.putString("qihoo_user_id", payInfo.getQihooUserId());
		bnd.putString("amount", payInfo.getMoneyAmount());
		bnd.putString("rate", payInfo.getExchangeRate());
		bnd.putString("product_name", payInfo.getProductName());
		bnd.putString("product_id", payInfo.getProductId());
		bnd.putString("notify_uri", payInfo.getNotifyUri());
		bnd.putString("app_name", payInfo.getAppName());
		bnd.putString("app_user_name", payInfo.getAppUserName());
		bnd.putString("app_user_id", payInfo.getAppUserId());
		bnd.putString("app_ext_1", payInfo.getAppExt1() == null ? "" : payInfo.getAppExt1());
		bnd.putString("app_ext_2", payInfo.getAppExt2() == null ? "" : payInfo.getAppExt2());
		if (payInfo.getAppOrderId() != null)
			bnd.putString("app_order_id", payInfo.getAppOrderId());
		final Intent intent = new Intent(context, ContainerActivity.class);
		intent.putExtras(bnd);
		return intent;
	}

	/**
	 * function_code 1 with response_type "code" marks this as a login request that returns an auth
	 * code rather than a token.
	 */
	private static Intent buildLoginIntent(final Context context, final boolean screenOrientation, final boolean transparency) {
		final Bundle bnd = new Bundle();
		bnd.putBoolean("screen_orientation", screenOrientation);
		// 是否透明背景
		bnd.putBoolean("login_bg_transparent", transparency);
		bnd.putString("response_type", CODE_KEY);
		bnd.putInt("function_code", 1);

		final Intent intent = new Intent(context, ContainerActivity.class);
		intent.putExtras(bnd);
		return intent;
	}

	/**
	 * Returns the code only when errno is 0 and data holds a code, so
	 * {"errno":0,"data":{"code":"abc"}} gives "abc". A null or empty input returns null without a
	 * toast. Any other failure, such as {"errno":1}, malformed JSON or a missing key, returns null
	 * and shows the data_format_error toast.
	 */
	public static String parseAuthCode(final Context context, final String authCodeJson) {
		boolean ok = false;
		String authCode = null;
		if (!TextUtils.isEmpty(authCodeJson)) {
			try {
				JSONObject obj = new JSONObject(authCodeJson);
				if (obj.getInt("errno") == 0) {
					obj = obj.getJSONObject("data");
					if (obj != null) {
						authCode = obj.getString(CODE_KEY);
						ok = true;
					}
				}
			} catch (final JSONException e) {
				// JSONException is caught here, so a missing data or code key leaves ok false and
				// reaches the toast below.
				e.printStackTrace();
			}
			if (!ok) {
				Toast.makeText(context, ResourceUtil.getString(context, "data_format_error"), Toast.LENGTH_LONG).show();
			}
		}
		return authCode;
	}
}
