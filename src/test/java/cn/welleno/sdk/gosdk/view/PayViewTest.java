/*
 * Tests the payment flow: sdk.pay creates the order at once, reports success code 2001 with the
 * order id, and opens PayView. Choosing Alipay or a recharge card leads to PayWebView loading an
 * IBuy URL built from the order and the choice. Leaving without paying reports 2002 or 2003
 * depending on the screen. A refused order or invalid PayInfo reports 2005. Card details travel
 * from PayCardView back to PayView through an activity result, which deliverResult hands over.
 */
package cn.welleno.sdk.gosdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import cn.welleno.api.PayInfo;
import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.welleno.testing.SdkTest;

public class PayViewTest extends SdkTest {

	private final Recorder game = new Recorder();

	/**
	 * The order is created before the screen opens, so game.successes already holds its 2001
	 * bundle when this returns.
	 */
	private PayView openPay(String userId) {
		sdk.pay(host, payInfo(userId), game);
		return open(host, PayView.class);
	}

	/**
	 * Reads the URL most recently loaded into the screen's webView.
	 */
	private static String loadedUrl(PayWebView web) {
		return shadowOf((WebView) view(web, "webView")).getLastLoadedUrl();
	}

	@Test
	public void alipayOrderOpensTheBuyPageAndClosingItReportsFinished() throws Exception {
		PayView pay = openPay("10001");
		Bundle order = game.successes.get(0);
		assertEquals(2001, order.getInt("Key"));
		String orderId = order.getString("UserOrder");
		JSONObject body = server.requests("IGetOrderNumber").get(0).body;
		assertTrue(server.requests("IGetOrderNumber").get(0).secure);
		assertEquals("10001", body.getString("user_id"));
		// order_sign carries the value the pay info supplied and is part of the signed fields.
		assertEquals("engine-order-7", body.getString("order_sign"));
		assertEquals(SdkUtils.md5(APP_ID + "APPID=" + APP_ID + "CHANNEL_ID=1001PLATFORM_ID=1"
				+ "user_id=10001order_sign=engine-order-7" + APP_KEY), body.getString("SIGN"));

		click(pay, "imageBun_alipay");
		click(pay, "bun_confirm");
		PayWebView web = open(pay, PayWebView.class);
		// Alipay gives type=1. The amount is the order's own 6.0, and the order id is the one
		// reported in the 2001 bundle.
		assertEquals("https://i.sdkhost.example/interface_v2.php?c=IGoOrder&m=IBuy&type=1&order_id=" + orderId
				+ "&user_id=10001&orderName=元宝&order_amount=6.0", loadedUrl(web));

		click(web, "bun_close");
		confirmLatestAlert();
		// Closing the buy page after confirming reports 2002 with the same order id and finishes
		// the page.
		assertEquals(2002, game.last().getInt("Key"));
		assertEquals(orderId, game.last().getString("UserOrder"));
		assertTrue(web.isFinishing());
	}

	/**
	 * A card payment gives type=2. The chosen card amount, 15, replaces the order amount, and
	 * Bun_unicom gives card_type UNICOM.
	 */
	@Test
	public void cardPaymentSendsTypeAmountNumberAndPasswordToTheBuyPage() {
		PayView pay = openPay("10001");
		String orderId = game.successes.get(0).getString("UserOrder");
		click(pay, "imageBun_cardpay");
		click(pay, "bun_confirm");
		PayCardView card = open(pay, PayCardView.class);
		click(card, "Bun_unicom");
		type(card, "et_card_amount", "15");
		type(card, "et_card_number", "1234567890");
		type(card, "et_card_pass", "9876");
		click(card, "bun_card_confirm");
		// PayView builds the buy page only after it receives PayCardView's result.
		deliverResult(pay, card);

		PayWebView web = open(pay, PayWebView.class);
		assertEquals("https://i.sdkhost.example/interface_v2.php?c=IGoOrder&m=IBuy&type=2&order_id=" + orderId
				+ "&user_id=10001&orderName=元宝&order_amount=15&card_number=1234567890&card_password=9876"
				+ "&card_type=UNICOM", loadedUrl(web));
	}

	/**
	 * Checks run in a fixed order: card type, then amount, then number, then password. Each
	 * missing field stops the confirm with its own toast.
	 */
	@Test
	public void cardScreenAsksForEachMissingField() {
		PayView pay = openPay("10001");
		click(pay, "imageBun_cardpay");
		click(pay, "bun_confirm");
		PayCardView card = open(pay, PayCardView.class);

		click(card, "bun_card_confirm");
		assertEquals("请选择充值卡类型", ShadowToast.getTextOfLatestToast());
		click(card, "Bun_mobile");
		click(card, "bun_card_confirm");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请选择或者输入充值卡面额"));
		click(card, "Bun_50");
		click(card, "bun_card_confirm");
		assertEquals("请输入充值卡卡号", ShadowToast.getTextOfLatestToast());
		type(card, "et_card_number", "1234567890");
		click(card, "bun_card_confirm");
		assertEquals("请输入充值卡密码", ShadowToast.getTextOfLatestToast());
		assertTrue(!card.isFinishing());
	}

	@Test
	public void leavingThePayScreenReports2003AndARefusedOrder2005() {
		PayView pay = openPay("10001");
		pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Back only asks. The close button followed by confirm reports 2003 and finishes the
		// screen.
		assertFalse(pay.isFinishing());
		click(pay, "bun_close");
		confirmLatestAlert();
		assertEquals(Arrays.asList(2003), game.failures);
		assertTrue(pay.isFinishing());

		// a refused order: the card screen's result opens no payment page
		PayView refused = openPay("");
		assertEquals(Arrays.asList(2003, 2005), game.failures);
		click(refused, "imageBun_cardpay");
		click(refused, "bun_confirm");
		PayCardView card = open(refused, PayCardView.class);
		click(card, "Bun_mobile");
		click(card, "Bun_50");
		type(card, "et_card_number", "1234567890");
		type(card, "et_card_pass", "9876");
		click(card, "bun_card_confirm");
		deliverResult(refused, card);
		// With no order id, the card result starts no buy page and shows an error toast instead.
		assertEquals(null, shadowOf(refused).getNextStartedActivity());
		assertEquals("支付错误！支付订单未成功生成！请返回游戏重新请求！", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Each of the four bad PayInfos is rejected before any screen opens: no user, no product id, a
	 * 31-character product message, and an amount of 0.001.
	 */
	@Test
	public void payChecksPayInfoBeforeOpeningTheScreen() {
		PayInfo noUser = payInfo("1");
		noUser.setUserInfo(null);
		PayInfo noProduct = payInfo("1");
		noProduct.setProductId(null);
		PayInfo longMsg = payInfo("1");
		longMsg.setProductMsg("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
		PayInfo tooCheap = payInfo("1");
		tooCheap.setAmount(0.001);
		for (PayInfo info : Arrays.asList(noUser, noProduct, longMsg, tooCheap)) {
			sdk.pay(host, info, game);
		}
		assertEquals(Arrays.asList(2005, 2005, 2005, 2005), game.failures);
		// The last rejection, the 0.001 amount, falls below the 0.01 minimum, and its toast is the
		// latest one.
		assertEquals("商品单价不能小于0.01个元", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(host).getNextStartedActivity());
	}
}
