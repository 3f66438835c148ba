/*
 * Static settings for the UC channel: a mutable enabled flag and the URL for payment-result
 * callbacks.
 */
package cn.welleno.sdk.uc;

public final class UcConfig {

	public static boolean enabled = true;
	public static final String ORDER_CALLBACK_URL = "http://203.0.113.118/game/interface_v2.php?c=IOtherOrder&m=ICallbackOrder4"; // UC支付完成后回调游戏的支付结果
}
