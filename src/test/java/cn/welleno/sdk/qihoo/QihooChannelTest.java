/*
 * Runs the SDK with usesdk 3, so GoGameSDK builds the Qihoo channel from the properties
 * ChannelTest supplies. It drives the Matrix library's login and pay replies and checks what the
 * SDK sends to the server and to the game. Login forwards the Qihoo auth code as sid to
 * IGameActivation. Pay reports the order as 2001, then 2002, 2003 or 2005 depending on the Qihoo
 * result. Logout shuts Matrix down until the next login starts it again.
 */
package cn.welleno.sdk.qihoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import com.qihoopay.insdk.matrix.Matrix;

import cn.welleno.sdk.gosdk.dialog.NetErrorDialog;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.testing.ChannelTest;

public class QihooChannelTest extends ChannelTest {

	@Override
	protected int usesdk() {
		return 3;
	}

	@Test
	public void loginSendsTheAuthCodeToTheServer() throws Exception {
		String userId = logIn();

		// The auth code arrives in the sid field of the second IGameActivation request.
		assertTrue(server.requests("IGameActivation").get(1).body.getString("sid").startsWith("qh-auth-"));
		assertEquals("10001", userId);
		assertTrue(Matrix.isInitialized());
	}

	@Test
	public void aMalformedLoginReplyOffersARetryAndARefusedCheckFails() {
		// A Qihoo reply of {"errno":1} is treated as malformed. A toast and a retry dialog appear,
		// and reload then completes the login.
		Matrix.setNextLoginReply("{\"errno\":1}");
		sdk.login(host, game);
		idle();
		assertEquals(ResourceUtil.getString(host, "data_format_error"), ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog() instanceof NetErrorDialog);
		clickInLatestDialog("fail_page_bn_reload");
		assertEquals(1, game.successes.size());

		server.failNext("IGameActivation", 3);
		sdk.login(host, game);
		idle();
		// A failed server check reports login failure 1000.
		assertEquals(Arrays.asList(1000), game.failures);
	}

	@Test
	public void payCreatesTheOrderAndTheUnpaidPayScreenReports2003() throws Exception {
		String userId = logIn();
		sdk.pay(host, payInfo(userId), game);
		idle();

		// successes[0] is the login, so the pay's 2001 bundle is at index 1.
		String orderId = game.successes.get(1).getString("UserOrder");
		assertEquals(2001, game.successes.get(1).getInt("Key"));
		Intent pay = Matrix.getLastIntent();
		assertEquals(2, pay.getIntExtra("function_code", 0));
		assertEquals(orderId, pay.getStringExtra("app_order_id"));
		// The 6.0 amount is passed to Qihoo in hundredths: 6.0 becomes "600".
		assertEquals("600", pay.getStringExtra("amount"));
		assertEquals(userId, pay.getStringExtra("app_user_id"));
		// By default, Qihoo returns without payment, which is reported as 2003.
		assertEquals(Arrays.asList(2003), game.failures);

		Matrix.setNextPayPaid();
		sdk.pay(host, payInfo(userId), game);
		idle();
		assertEquals(2002, game.last().getInt("Key"));

		// An empty user id gets no order, which is reported as 2005.
		sdk.pay(host, payInfo(""), game);
		idle();
		assertEquals(Arrays.asList(2003, 2005), game.failures);
	}

	@Test
	public void logoutLeavesTheAccountThroughTheQuitScreen() throws Exception {
		String userId = logIn();
		sdk.logout(host, role(userId), game);
		idle();

		// Logout shuts Matrix down and sends IGameLogout with the user id.
		assertFalse(Matrix.isInitialized());
		assertEquals(userId, server.requests("IGameLogout").get(0).body.getString("user_id"));
		assertEquals(null, game.last());

		// without a login the order cannot be paid; logging in again starts the SDK again
		sdk.pay(host, payInfo(userId), game);
		idle();
		// After logout, paying fails with 2005, and only a new login makes Matrix ready again.
		assertEquals(Arrays.asList(2005), game.failures);
		logIn();
		assertTrue(Matrix.isInitialized());
	}
}
