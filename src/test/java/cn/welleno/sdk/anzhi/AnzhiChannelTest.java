/*
 * Runs the ChannelTest flows against AnzhiChannel (usesdk 7) with AnzhiUserCenter scripted per
 * case: login with a server session check, malformed callbacks, pay result codes, logout started
 * from the user center, and lifecycle forwarding.
 */
package cn.welleno.sdk.anzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

import com.anzhi.usercenter.sdk.AnzhiUserCenter;

import cn.welleno.testing.ChannelTest;

public class AnzhiChannelTest extends ChannelTest {

	@Override
	protected int usesdk() {
		return 7;
	}

	@Override
	protected void beforeSdkInit() {
		// Resets the user center singleton before each SDK init so scripted flags from an earlier
		// case do not carry over.
		AnzhiUserCenter.reset();
	}

	private AnzhiUserCenter center() {
		return AnzhiUserCenter.getInstance();
	}

	@Test
	public void loginChecksTheAnzhiSessionWithTheServer() throws Exception {
		String userId = logIn();

		// the app's activation and one channel check: the user center opens its login once
		assertEquals(2, server.requests("IGameActivation").size());
		JSONObject body = server.requests("IGameActivation").get(1).body;
		// The channel check goes over the secure connection, and its sid must carry the az-sid-
		// prefix.
		assertTrue(server.requests("IGameActivation").get(1).secure);
		assertTrue(body.getString("sid").startsWith("az-sid-"));
		// The Account given to the game equals the login_name the check sent.
		assertEquals(body.getString("login_name"), game.last().getString("Account"));
		assertEquals(userId, game.last().getString("UserId"));
	}

	@Test
	public void failedLoginMalformedReplyAndRefusedCheck() throws Exception {
		logIn();
		center().setNextLoginFails();
		sdk.login(host, game);
		// The handler is fed raw strings directly: one JSON text cut short, then one carrying code
		// 500.
		AnzhiCallbackHandler handler = new AnzhiCallbackHandler((AnzhiChannel) field(sdk, "sdkapi"));
		handler.onCallback(null, "{\"callback_key\":\"key_login\"");
		handler.onCallback(null, "{\"callback_key\":\"key_login\",\"code\":500}");
		// Three failures cover every HTTP try of one check, so that login is refused.
		server.failNext("IGameActivation", 3);
		sdk.login(host, game);
		idle();

		// The single success is the initial logIn; the later attempts add only 1000 failures.
		assertEquals(Arrays.asList(1000, 1000, 1000), game.failures);
		assertEquals(1, game.successes.size());
	}

	@Test
	public void payReports2001AndTheUserCenterResult() throws Exception {
		String userId = logIn();
		sdk.pay(host, payInfo(userId), game);
		idle();
		// Index 0 is the login; index 1 is the 2001 report carrying the order.
		assertEquals(2001, game.successes.get(1).getInt("Key"));
		assertTrue(server.requests("IGetOrderNumber").get(0).secure);
		// An unpaid user center result is reported as 2005 by this adapter.
		assertEquals(Arrays.asList(2005), game.failures);

		center().setNextPayPaid();
		sdk.pay(host, payInfo(userId), game);
		idle();
		assertEquals(2002, game.last().getInt("Key"));

		// An empty user id also fails with 2005, giving a second entry.
		sdk.pay(host, payInfo(""), game);
		idle();
		assertEquals(Arrays.asList(2005, 2005), game.failures);
	}

	@Test
	public void userCenterLogoutSwitchesAccount() throws Exception {
		String userId = logIn();
		sdk.submitRoleData(host, role(userId));
		idle();
		// Registers game as the channel-event listener so the center's logout reaches it as 2006.
		sdk.setCallBackListener(game);

		center().logoutFromCenter();
		idle();

		assertEquals(Arrays.asList(2006), game.failures);
		// The logout request names the user from the role submitted above.
		assertEquals(userId, server.requests("IGameLogout").get(0).body.getString("user_id"));
		assertTrue(center().isGameOver());
	}

	@Test
	public void logoutAndLifecycleReachTheUserCenter() throws Exception {
		String userId = logIn();
		sdk.onResume(host);
		// onResume shows the floating icon and onPause hides it.
		assertTrue(center().isFloatIconShown());
		sdk.onPause(host);
		assertFalse(center().isFloatIconShown());

		sdk.logout(host, role(userId), game);
		clickInLatestDialog("go_bun_logout");
		assertEquals(1, server.requests("IGameLogout").size());

		sdk.onDestroy(host);
		// onDestroy ends the game in the user center.
		assertTrue(center().isGameOver());
	}
}
