/*
 * Runs the SDK with usesdk 12, so GoGameSDK builds the Wandoujia channel, with its own appid and
 * appkey properties. WandouGamesApi.getLast exposes the plugin object the SDK used, so tests can
 * set its behaviour and read the payments it received. Login sends the Wandoujia token and a Uin
 * beginning with the appid to IGameActivation. Any login failure reports 1000, and any failed
 * order reports 2004. Pay passes the amount in hundredths, and logout waits for a confirmation
 * dialog.
 */
package cn.welleno.sdk.wdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;

import cn.welleno.api.PayInfo;
import cn.welleno.testing.ChannelTest;

public class WdjChannelTest extends ChannelTest {

	@Override
	protected int usesdk() {
		return 12;
	}

	/**
	 * This replaces ChannelTest's properties entirely, so gameId, cpId and serverSeqNum are not
	 * set for this channel, while appid 12345 and appkey are.
	 */
	@Override
	protected Map<String, String> sdkProperties() {
		Map<String, String> properties = new LinkedHashMap<String, String>();
		properties.put("usesdk", "12");
		properties.put("appid", "12345");
		properties.put("appkey", "wdj-key");
		return properties;
	}

	/**
	 * The most recent WandouGamesApi instance, which is the one the SDK's adapter is using.
	 */
	private WandouGamesApi api() {
		return WandouGamesApi.getLast();
	}

	@Test
	public void loginChecksTheWandoujiaTokenWithTheServer() throws Exception {
		String userId = logIn();

		JSONObject body = server.requests("IGameActivation").get(1).body;
		assertTrue(server.requests("IGameActivation").get(1).secure);
		assertTrue(body.getString("sid").startsWith("wdj-token-"));
		// The Uin sent to the server begins with the configured appid, 12345.
		assertTrue(body.getString("Uin").startsWith("12345"));
		assertEquals(userId, game.last().getString("UserId"));
	}

	@Test
	public void cancelRefusedCheckAndServerErrorReport1000() throws Exception {
		api().setNextLoginCancels();
		sdk.login(host, game);
		server.failNext("IGameActivation", 3);
		sdk.login(host, game);
		idle();
		server.failNext("IGameActivation", 1, 500);
		sdk.login(host, game);
		idle();

		// a plugin whose login keeps throwing
		api().unload();
		sdk.login(host, game);

		// A cancelled login, a refused check, a 500 reply and a plugin whose login throws are all
		// reported the same way, as 1000.
		assertEquals(Arrays.asList(1000, 1000, 1000, 1000), game.failures);
	}

	@Test
	public void payHandsTheOrderToWandoujia() throws Exception {
		String userId = logIn();
		sdk.pay(host, payInfo(userId), game);
		idle();

		String orderId = game.successes.get(1).getString("UserOrder");
		assertEquals(2001, game.successes.get(1).getInt("Key"));
		assertEquals(orderId, api().getLastPayOrder());
		assertTrue(server.requests("IGetOrderNumber").get(0).secure);
		// The 6.0 amount reaches Wandoujia in hundredths, as 600.
		assertEquals(600, api().getLastPayAmount());
		assertEquals(2002, game.last().getInt("Key"));

		PayInfo cents = payInfo(userId);
		cents.setAmount(4.35);
		sdk.pay(host, cents, game);
		idle();
		// 4.35 must become 435. A plain truncation of 4.35 * 100 in floating point could give 434,
		// so this checks the conversion.
		assertEquals(435, api().getLastPayAmount());

		sdk.pay(host, payInfo(""), game);
		idle();
		server.failNext("IGetOrderNumber", 1, 500);
		sdk.pay(host, payInfo(userId), game);
		idle();
		// Both the empty-user order and the order whose request got a 500 reply are reported as
		// 2004.
		assertEquals(Arrays.asList(2004, 2004), game.failures);
	}

	@Test
	public void logoutAndLifecycleReachWandoujia() throws Exception {
		String userId = logIn();
		sdk.onPause(host);
		assertFalse(api().isResumed());
		sdk.onResume(host);
		assertTrue(api().isResumed());

		sdk.logout(host, role(userId), game);
		// Logout first shows a confirmation dialog. IGameLogout is sent only after its logout
		// button is clicked.
		clickInLatestDialog("go_bun_logout");
		assertEquals(1, server.requests("IGameLogout").size());
	}
}
