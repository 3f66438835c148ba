/*
 * Runs the ChannelTest flows against MeizuChannel (usesdk 9) with MzGameCenterPlatform scripted
 * per case: the login session check and game bar, cancel and error codes, the signed purchase and
 * its result codes, and logout and lifecycle forwarding to the game bar.
 */
package cn.welleno.sdk.channel.meizu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

import com.meizu.gamecenter.sdk.MzBuyInfo;
import com.meizu.gamecenter.sdk.MzGameBarPlatform;
import com.meizu.gamecenter.sdk.MzGameCenterPlatform;

import cn.welleno.testing.ChannelTest;

public class MeizuChannelTest extends ChannelTest {

	@Override
	protected int usesdk() {
		return 9;
	}

	@Test
	public void loginChecksTheMeizuSessionAndShowsTheGameBar() throws Exception {
		String userId = logIn();

		JSONObject body = server.requests("IGameActivation").get(1).body;
		assertTrue(body.getString("sid").startsWith("mz-session-"));
		// The Uin sent is the Meizu user id, which starts with 90.
		assertTrue(body.getString("Uin").startsWith("90"));
		assertEquals(userId, game.last().getString("UserId"));
		// A successful login leaves the game bar shown.
		assertTrue(MzGameBarPlatform.getLast().isShown());
	}

	@Test
	public void cancelFailureAndRefusedCheck() throws Exception {
		MzGameCenterPlatform.setNextLoginCode(MzGameCenterPlatform.CODE_CANCEL);
		sdk.login(host, game);
		// Any code other than cancel, here 5, is reported as 1000.
		MzGameCenterPlatform.setNextLoginCode(5);
		sdk.login(host, game);
		server.failNext("IGameActivation", 3);
		sdk.login(host, game);
		idle();

		assertEquals(Arrays.asList(1001, 1000, 1000), game.failures);
	}

	@Test
	public void payBuildsTheSignedMeizuOrderAndReportsTheResult() throws Exception {
		String userId = logIn();
		sdk.pay(host, payInfo(userId), game);
		idle();
		String orderId = game.successes.get(1).getString("UserOrder");
		MzBuyInfo buy = MzGameCenterPlatform.getLastBuyInfo();
		assertEquals(orderId, buy.getOrderId());
		// The amount is passed as a decimal string, 6 becoming "6.0".
		assertEquals("6.0", buy.getOrderAmount());
		// An unpaid result is 2003 here, unlike the 2004 for the empty user id below.
		assertEquals(Arrays.asList(2003), game.failures);

		MzGameCenterPlatform.setNextPayPaid();
		sdk.pay(host, payInfo(userId), game);
		idle();
		assertEquals(2002, game.last().getInt("Key"));

		sdk.pay(host, payInfo(""), game);
		idle();
		assertEquals(Arrays.asList(2003, 2004), game.failures);
	}

	@Test
	public void logoutAndLifecycleReachMeizu() throws Exception {
		String userId = logIn();
		MzGameBarPlatform bar = MzGameBarPlatform.getLast();
		sdk.onResume(host);
		assertTrue(bar.isResumed());
		sdk.onPause(host);
		assertFalse(bar.isResumed());

		sdk.logout(host, role(userId), game);
		clickInLatestDialog("go_bun_logout");
		// The confirmed logout also ends the game center login.
		assertFalse(MzGameCenterPlatform.isLoggedIn());
		assertEquals(userId, server.requests("IGameLogout").get(0).body.getString("user_id"));

		sdk.onDestroy(host);
		// onDestroy reaches the same bar captured before the lifecycle calls.
		assertTrue(bar.isDestroyed());
	}
}
