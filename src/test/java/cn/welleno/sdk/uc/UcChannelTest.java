/*
 * Runs the SDK with usesdk 4, so GoGameSDK builds the UC channel, and checks it against the
 * UCGameSDK object. Login sends the UC session id to IGameActivation and shows UC's float button.
 * Pay hands the order id and amount to UC, role data goes to both UC and ISaveGameInfo, and pause,
 * resume, logout and destroy reach UC as well. The UC object is reset before SDK init so each test
 * starts fresh.
 */
package cn.welleno.sdk.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import cn.uc.gamesdk.UCGameSDK;
import cn.welleno.testing.ChannelTest;

public class UcChannelTest extends ChannelTest {

	/**
	 * The UC object the SDK will use, captured after reset so tests can set its replies and read
	 * what it received.
	 */
	private UCGameSDK uc;

	@Override
	protected int usesdk() {
		return 4;
	}

	/**
	 * Resetting before the SDK initialises means the adapter and this test share the same fresh
	 * defaultSDK instance.
	 */
	@Override
	protected void beforeSdkInit() {
		UCGameSDK.reset();
		uc = UCGameSDK.defaultSDK();
	}

	@Test
	public void loginChecksTheUcSessionAndShowsTheFloatButton() throws Exception {
		String userId = logIn();

		assertEquals(uc.getSid(), server.requests("IGameActivation").get(1).body.getString("sid"));
		assertTrue(server.requests("IGameActivation").get(1).secure);
		assertEquals(userId, game.last().getString("UserId"));
		assertTrue(uc.isFloatButtonVisible());
	}

	@Test
	public void closedLoginMissingSessionAndRefusedCheck() {
		uc.setNextLoginCode(UCGameSDK.LOGIN_EXIT);
		sdk.login(host, game);
		idle();
		uc.setNextLoginCode(UCGameSDK.LOGIN_SUCCESS);
		sdk.login(host, game);
		idle();
		assertEquals(1, server.requests("IGameActivation").size());
		uc.setNextLoginCode(UCGameSDK.LOGIN_EXIT);
		sdk.login(host, game);
		idle();

		server.failNext("IGameActivation", 3);
		sdk.login(host, game);
		idle();
		// The four logins are reported in order: UC exit gives 1001, success without a session
		// gives 1000, the second exit gives 1001, and the refused check gives 1000.
		assertEquals(Arrays.asList(1001, 1000, 1001, 1000), game.failures);
	}

	@Test
	public void payReportsTheOrderAndHandsItToUcPay() throws Exception {
		String userId = logIn();
		sdk.pay(host, payInfo(userId), game);
		idle();

		String orderId = game.successes.get(1).getString("UserOrder");
		assertEquals(2001, game.successes.get(1).getInt("Key"));
		assertEquals(orderId, uc.getLastPayment().getCustomInfo());
		// Unlike Qihoo, UC gets the amount as a float in whole units: 6.0, not 600.
		assertEquals(6.0f, uc.getLastPayment().getAmount(), 0);
		assertEquals(2002, game.last().getInt("Key"));

		sdk.pay(host, payInfo(""), game);
		idle();
		// Here an empty user id is reported as 2004 rather than 2005.
		assertEquals(Arrays.asList(2004), game.failures);
	}

	@Test
	public void roleDataGoesToUcAndToTheServer() throws Exception {
		String userId = logIn();
		sdk.submitRoleData(host, role(userId));
		idle();

		// Role data is sent to UC under the loginGameRole type with the role name, as well as to
		// the server.
		assertEquals("loginGameRole", uc.getLastExtendDataType());
		assertEquals("Hero", uc.getLastExtendData().getString("roleName"));
		assertEquals(userId, server.requests("ISaveGameInfo").get(0).body.getString("user_id"));
	}

	@Test
	public void exitAndLifecycleReachUc() throws Exception {
		String userId = logIn();
		sdk.onPause(host);
		// Pause and resume hide and show the float button. Destroy removes it entirely.
		assertFalse(uc.isFloatButtonVisible());
		sdk.onResume(host);
		assertTrue(uc.isFloatButtonVisible());

		sdk.logout(host, role(userId), game);
		idle();
		assertEquals(userId, server.requests("IGameLogout").get(0).body.getString("user_id"));
		assertEquals(null, game.last());

		sdk.onDestroy(host);
		assertFalse(uc.isFloatButtonCreated());
	}
}
