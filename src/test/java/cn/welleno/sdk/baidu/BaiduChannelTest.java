/*
 * Runs the ChannelTest flows against BaiduSdkAdapter (usesdk 2) with DkPlatform replies scripted
 * as JSON strings: the login session check, cancel and failure codes, pay through the pay center
 * intent, account switches from the suspend window, and lifecycle forwarding.
 */
package cn.welleno.sdk.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

import com.duoku.game.DKGameSDK;
import com.duoku.platform.DkPlatform;

import cn.welleno.testing.ChannelTest;

public class BaiduChannelTest extends ChannelTest {

	@Override
	protected int usesdk() {
		return 2;
	}

	@Test
	public void loginChecksTheChannelSessionWithTheServer() throws Exception {
		String userId = logIn();

		JSONObject body = server.requests("IGameActivation").get(1).body;
		// Looked up under IGameActivation, the check must still name IOtherGame as its api class.
		assertEquals("IOtherGame", server.requests("IGameActivation").get(1).apiClass);
		assertTrue(body.getString("sid").startsWith("dk-session-"));
		assertEquals(userId, game.last().getString("UserId"));
		// The game sees the channel Uin with a go_ prefix, e.g. Uin 42 becomes go_42.
		assertEquals("go_" + body.getString("Uin"), game.last().getString("Account"));
	}

	@Test
	public void loginCancelFailureAndARefusedCheckAreReported() throws Exception {
		// Scripted in order: cancel, failure, a reply that is not JSON, then a login whose server
		// check fails all three tries.
		DkPlatform.setNextReply("{\"state_code\":" + DkPlatform.LOGIN_CANCEL + "}");
		sdk.login(host, game);
		DkPlatform.setNextReply("{\"state_code\":" + DkPlatform.LOGIN_FAIL + "}");
		sdk.login(host, game);
		DkPlatform.setNextReply("not json");
		sdk.login(host, game);
		server.failNext("IGameActivation", 3);
		sdk.login(host, game);
		idle();

		// Cancel maps to 1001, other failures to 1000, and no attempt succeeds.
		assertEquals(Arrays.asList(1001, 1000, 1000), game.failures);
		assertTrue(game.successes.isEmpty());
	}

	@Test
	public void payCreatesTheOrderThenHandsItToThePayCenter() throws Exception {
		logIn();
		sdk.pay(host, payInfo("10001"), game);
		idle();

		assertEquals(2001, game.successes.get(1).getInt("Key"));
		// The order id reported with 2001 must be the cp_order_id sent to the pay center.
		String orderId = game.successes.get(1).getString("UserOrder");
		assertEquals(orderId, DkPlatform.getLastIntent().getStringExtra("cp_order_id"));
		// The amount reaches the pay center as the string 6, with no decimal part.
		assertEquals("6", DkPlatform.getLastIntent().getStringExtra("cp_amount"));
		// the pay center answered (not paid); this adapter reports the hand-over as 2002
		assertEquals(2002, game.last().getInt("Key"));

		sdk.pay(host, payInfo(""), game);
		idle();
		// Only the empty user id fails here, with 2004.
		assertEquals(Arrays.asList(2004), game.failures);
	}

	@Test
	public void suspendWindowSwitchLogsTheLastRoleOutAndTellsTheGame() throws Exception {
		String userId = logIn();
		// Role data is saved through ISaveGameInfo and supplies the user id the later switch logs
		// out.
		sdk.submitRoleData(host, role(userId));
		idle();
		assertEquals(userId, server.requests("ISaveGameInfo").get(0).body.getString("user_id"));
		sdk.setCallBackListener(game);

		// A switch from the suspend window logs out and reaches the registered listener as 2006.
		DkPlatform.switchAccount();
		idle();

		assertEquals(Arrays.asList(2006), game.failures);
		assertEquals(userId, server.requests("IGameLogout").get(0).body.getString("user_id"));
	}

	@Test
	public void logoutAndLifecycleReachThePlatform() throws Exception {
		String userId = logIn();
		sdk.onResume(host);
		assertTrue(DKGameSDK.isResumed());
		sdk.onPause(host);
		assertFalse(DKGameSDK.isResumed());

		sdk.logout(host, role(userId), game);
		clickInLatestDialog("go_bun_logout");
		assertEquals(userId, server.requests("IGameLogout").get(0).body.getString("user_id"));
		// The confirmed logout ends with a null success bundle.
		assertEquals(null, game.last());

		sdk.onDestroy(host);
		// onDestroy leaves the platform uninitialised.
		assertFalse(DkPlatform.isInitialized());
	}
}
