/*
 * Handles the UC payment result. Only code 0 with order info present reaches the game's listener,
 * as a bundle with key 2002 and the adapter's customInfo as UserOrder. A user exit (-500), no
 * initialization (-10) and other codes are only logged, so the listener hears nothing for them.
 */
package cn.welleno.sdk.uc;

import android.os.Bundle;

import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.info.OrderInfo;

final class PayCallback implements UCCallbackListener {
	private final UcSdkAdapter adapter;
	PayCallback(UcSdkAdapter uc) {
		this.adapter = uc;
	}
	
	@Override
	public void callback(int code, Object msg) {
		
		// Any non-OrderInfo message throws ClassCastException before the code is checked.
		final OrderInfo pInfo = (OrderInfo) msg;

		switch (code) {
		case 0: // 充值成功
			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_UC", "Pay SUCCESS");	// 充值成功

			if (pInfo != null) {
				// The order fields are used only for the log line and are not passed to the game.
				final String orderId = pInfo.getOrderId();
				final float orderAmount = pInfo.getOrderAmount();
				final int payWay = pInfo.getPayWay();
				final String payWayName = pInfo.getPayWayName();
				SdkUtils.logWhenSdkLogEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_UC", orderId + "," + orderAmount + "," + payWay + "," + payWayName);
				
				final Bundle bundle = new Bundle();
				bundle.putInt("Key", 2002);
				// customInfo is the same value sent in PaymentInfo by startPayment, so the game
				// can match this result to its order.
				bundle.putString("UserOrder", adapter.customInfo);
				adapter.resultListener.onSuccess(bundle);
				
			} else {
				// A success code with no order info produces no callback at all.
				SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GameSDK_UC", "orderInfo is null");			// orderInfo为空
			}
			break;
		case -500: // 用户退出充值界面
			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GameSDK_UC", "用户退出充值界面");
			break;
		case -10: // 没有初始化
			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GameSDK_UC", "PAY NO_INIT");		// 没有初始化
			break;
		default:
			break;
		}
	}
}
