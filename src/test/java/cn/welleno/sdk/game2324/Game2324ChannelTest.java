/*
 * Runs the ChannelTest flows against Game2324Channel (usesdk 14) with Game2324Manager reset before
 * each init: the secure session check with its token, failed logins with a toast, server errors,
 * recharge result codes, and logout and lifecycle forwarding to the manager.
 */
package cn.welleno.sdk.game2324;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.jiubang.game2324.Game2324Manager;

import cn.welleno.testing.ChannelTest;

public class Game2324ChannelTest extends ChannelTest {

	@Override
	protected int usesdk() {
		return 14;
	}

	@Override
	protected void beforeSdkInit() {
		// Resets the manager singleton so scripted flags from an earlier case do not carry over.
		Game2324Manager.reset();
	}

	private Game2324Manager manager() {
		return Game2324Manager.getInstance();
	}

	@Test
	public void loginChecksTheSessionAndTokenWithTheServer() throws Exception {
		String userId = logIn();

		JSONObject body = server.requests("IGameActivation").get(1).body;
		assertTrue(server.requests("IGameActivation").get(1).secure);
		assertTrue(body.getString("sid").startsWith("g2324-sid-"));
		// The Uin sent is the manager's login token, not a user number.
		assertTrue(body.getString("Uin").startsWith("g2324-token-7-"));
		assertEquals(userId, game.last().getString("UserId"));
	}

	@Test
	public void failedLoginRefusedCheckAndServerErrorReport1000() throws Exception {
		manager().setNextLoginFails();
		sdk.login(host, game);
		// A failed login shows this toast and reports 1000 at once, before any idle.
		assertEquals("登录失败！请退出游戏重试!", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(1000), game.failures);
		server.failNext("IGameActivation", 3);
		sdk.login(host, game);
		idle();
		// A single 500 reply is expected to end in 1000 here, while a logout retries past it.
		server.failNext("IGameActivation", 1, 500);
		sdk.login(host, game);
		idle();

		assertEquals(Arrays.asList(1000, 1000, 1000), game.failures);
	}

	@Test
	public void payRechargesTheOrderAndReportsTheResult() throws Exception {
		String userId = logIn();
		sdk.pay(host, payInfo(userId), game);
		idle();
		assertEquals(2001, game.successes.get(1).getInt("Key"));
		// An unpaid recharge result is reported as 2004.
		assertEquals(Arrays.asList(2004), game.failures);

		manager().setNextRechargePaid();
		sdk.pay(host, payInfo(userId), game);
		idle();
		assertEquals(2002, game.last().getInt("Key"));

		sdk.pay(host, payInfo(""), game);
		idle();
		assertEquals(Arrays.asList(2004, 2004), game.failures);
	}

	@Test
	public void logoutAndLifecycleReachThe2324Manager() throws Exception {
		String userId = logIn();
		sdk.onResume(host);
		assertTrue(manager().isFloatbarShown());
		sdk.onPause(host);
		assertFalse(manager().isFloatbarShown());

		sdk.logout(host, role(userId), game);
		clickInLatestDialog("go_bun_logout");
		// The confirmed logout clears the manager's user info.
		assertTrue(manager().isUserInfoCleared());
		assertEquals(1, server.requests("IGameLogout").size());

		sdk.onDestroy(host);
		// onDestroy is forwarded to the manager.
		assertTrue(manager().isDestroyed());
	}
}
