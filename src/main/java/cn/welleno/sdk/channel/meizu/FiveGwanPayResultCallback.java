/*
 * Turns FGwan's payment result into the game's ResultListener call for one order. On failure the
 * user sees FGwan's code and message in a toast and the game gets code 2004. On success the game
 * gets a fresh bundle holding Key 2002 and the order id.
 */
package cn.welleno.sdk.channel.meizu;

import android.content.Context;
import android.os.Bundle;

import com.fivegwan.multisdk.api.ResultListener;

import cn.welleno.sdk.gosdk.util.SdkUtils;

final class FiveGwanPayResultCallback implements ResultListener {

	final FiveGwanOrderCallback outer;
	private final String tradeSeq;
	private final cn.welleno.api.ResultListener listener;
	private final Context context;
	
	FiveGwanPayResultCallback(FiveGwanOrderCallback outer, String tradeSeq,
			cn.welleno.api.ResultListener listener, Context context) {
		this.outer = outer;
		this.tradeSeq = tradeSeq;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onFailture(int errorCode, String errorMessage) {
		SdkUtils.showLongToast(context, "支付失败！code= " + errorCode + ",msg=" + errorMessage);
		listener.onFailture(2004, "用户未完成支付操作");
	}

	@Override
	public void onSuccess(Bundle bundle) {
		// FGwan's bundle is not read; only the stored tradeSeq identifies the order.
		Bundle tmpBundle = new Bundle();
		tmpBundle.putInt("Key", 2002);
		tmpBundle.putString("UserOrder", tradeSeq);
		listener.onSuccess(tmpBundle);
		
	}

}
