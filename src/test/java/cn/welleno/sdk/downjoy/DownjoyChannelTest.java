/*
 * Runs the ChannelTest flows against DownjoySdk (usesdk 6) with the latest Downjoy instance
 * scripted per case: token and member id sent for the session check, login errors, the pay
 * dialog's result codes, and logout and lifecycle forwarding.
 */
package cn.welleno.sdk.downjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

import android.os.Bundle;

import com.downjoy.Downjoy;

import cn.welleno.testing.ChannelTest;

public class DownjoyChannelTest extends ChannelTest {

	@Override
	protected int usesdk() {
		return 6;
	}

	private Downjoy downjoy() {
		return Downjoy.getLastInstance();
	}

	@Test
	public void loginSendsTheTokenAndMemberIdToTheServer() throws Exception {
		String userId = logIn();

		JSONObject body = server.requests("IGameActivation").get(1).body;
		// The sid carries the Downjoy token.
		assertTrue(body.getString("sid").startsWith("dj-token-"));
		assertEquals(userId, game.last().getString("UserId"));
		assertEquals("go_" + body.getString("Uin"), game.last().getString("Account"));
	}

	@Test
	public void loginErrorsAndAReplyWithoutTokenOrARefusedCheck() {
		downjoy().setNextLoginFails();
		sdk.login(host, game);
		// An empty Bundle is a success reply that lacks both token and member id.
		new DownjoyLoginCallback((DownjoySdk) field(sdk, "sdkapi")).onLoginSuccess(new Bundle());
		server.failNext("IGameActivation", 3);
		sdk.login(host, game);
		idle();

		assertEquals(Arrays.asList(1000, 1000, 1000), game.failures);
		// The app activation plus three tries of the refused check make four requests; the other
		// two failures send none.
		assertEquals(4, server.requests("IGameActivation").size());
	}

	@Test
	public void payReports2001ThenTheDialogsResult() {
		String userId = logIn();
		sdk.pay(host, payInfo(userId), game);
		idle();
		String orderId = game.successes.get(1).getString("UserOrder");
		assertEquals(2001, game.successes.get(1).getInt("Key"));
		// The amount is passed as the float 6.0, compared with zero tolerance.
		assertEquals(6.0f, downjoy().getLastPaymentAmount(), 0);
		// An unpaid dialog result gives 2004, the same code as the empty-user rejection below.
		assertEquals(Arrays.asList(2004), game.failures);

		downjoy().setNextPayPaid();
		sdk.pay(host, payInfo(userId), game);
		idle();
		assertEquals(2002, game.last().getInt("Key"));
		// Each pay creates a new order, so the second report carries a different UserOrder.
		assertTrue(!orderId.equals(game.last().getString("UserOrder")));

		sdk.pay(host, payInfo(""), game);
		idle();
		assertEquals(Arrays.asList(2004, 2004), game.failures);
	}

	@Test
	public void logoutAndLifecycleReachDownjoy() {
		String userId = logIn();
		sdk.onResume(host);
		assertTrue(downjoy().isResumed());
		sdk.onPause(host);
		assertFalse(downjoy().isResumed());

		sdk.logout(host, role(userId), game);
		clickInLatestDialog("go_bun_logout");
		// The confirmed logout also ends the Downjoy login.
		assertFalse(downjoy().isLoggedIn());
		assertEquals(1, server.requests("IGameLogout").size());
		assertEquals(null, game.last());

		sdk.onDestroy(host);
		assertTrue(downjoy().isDestroyed());
	}
}
