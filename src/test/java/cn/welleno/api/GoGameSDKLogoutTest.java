/*
 * Covers the GoGameSDK logout paths against the server from SdkTest: the confirm dialog, the
 * request body and its MD5 signature, the 2008 failure code, the network-error dialog's retry,
 * automatic retries and switchAccount. Cases that need a server session log in first through the
 * login view; game records every callback the SDK makes to the game.
 */
package cn.welleno.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.os.Bundle;

import cn.welleno.sdk.gosdk.dialog.LogoutDialog;
import cn.welleno.sdk.gosdk.dialog.NetErrorDialog;
import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.welleno.sdk.gosdk.view.LoginView;
import cn.welleno.testing.SdkTest;

public class GoGameSDKLogoutTest extends SdkTest {

	/**
	 * Keeps success bundles and failure codes in arrival order, so cases compare whole lists.
	 */
	private final Recorder game = new Recorder();

	private UserInfo logIn() {
		String userId = server.addAccount("player@gogame.example", "secret1");
		// Login reports to its own Recorder, so its success never appears in game's lists.
		sdk.login(host, new Recorder());
		logIn(open(host, LoginView.class), "player@gogame.example", "secret1");
		UserInfo user = new UserInfo();
		user.setUserId(userId);
		user.setNickName("Hero");
		// User id, nickname and grade all reappear in the expected SIGN below.
		user.setGame_grade(12);
		return user;
	}

	@Test
	public void logoutAfterLoginConfirmsAndTellsTheServer() throws Exception {
		UserInfo user = logIn();
		sdk.logout(host, user, game);
		assertTrue(ShadowDialog.getLatestDialog() instanceof LogoutDialog);
		clickInLatestDialog("go_bun_logout");

		// A confirmed logout reports exactly one success, with a null bundle.
		assertEquals(Arrays.asList((Bundle) null), game.successes);
		JSONObject body = server.requests("IGameLogout").get(0).body;
		assertTrue(server.requests("IGameLogout").get(0).secure);
		// logintime must echo the LogTime stored at login in the INSTALLATION preferences.
		String logTime = host.getSharedPreferences("INSTALLATION", 0).getString("LogTime", null);
		assertEquals(logTime, body.getString("logintime"));
		// SIGN is the MD5 of the app id, then key=value pairs in this fixed order, then the app
		// key, e.g. user 5 gives APP_ID + "APPID=" + APP_ID +
		// "CHANNEL_ID=1001PLATFORM_ID=1user_id=5nickName=Hero..." + APP_KEY.
		assertEquals(SdkUtils.md5(APP_ID + "APPID=" + APP_ID + "CHANNEL_ID=1001PLATFORM_ID=1user_id="
				+ user.getUserId() + "nickName=Hero" + "game_grade=12" + "logintime=" + logTime + APP_KEY),
				body.getString("SIGN"));
	}

	@Test
	public void logoutBeforeLoginShowsTheDialogAndReports2008() {
		UserInfo user = new UserInfo();
		user.setUserId("10001");
		// Without a login the dialog still appears, but confirming it reports 2008 and sends no
		// request.
		sdk.logout(host, user, game);
		clickInLatestDialog("go_bun_logout");

		assertEquals(Arrays.asList(2008), game.failures);
		assertTrue(server.requests("IGameLogout").isEmpty());
	}

	@Test
	public void withoutNetworkTheErrorDialogRetriesTheLogout() {
		UserInfo user = logIn();
		networkDown();
		// gameLogout skips the confirm dialog; with no network it shows NetErrorDialog, whose
		// reload button sends the request once the network is back.
		sdk.gameLogout(host, user, game);
		assertTrue(ShadowDialog.getLatestDialog() instanceof NetErrorDialog);
		networkUp();
		clickInLatestDialog("fail_page_bn_reload");

		assertEquals(1, server.requests("IGameLogout").size());
		assertEquals(1, game.successes.size());
	}

	@Test
	public void aFailingLogoutIsRetriedAtMostThreeTimesThenReported() {
		UserInfo user = logIn();
		// 100 failures outlast all 12 tries, so every attempt fails.
		server.failNext("IGameLogout", 100);
		sdk.gameLogout(host, user, game);
		idle();

		// four attempts of three HTTP tries each, then the failure is reported
		assertEquals(12, server.requests("IGameLogout").size());
		assertEquals(Arrays.asList(2008), game.failures);
		assertTrue(game.successes.isEmpty());

		// the retries start over, and a server error's reply is retried too
		server.failNext("IGameLogout", 1, 500);
		sdk.gameLogout(host, user, game);
		idle();
		assertEquals(14, server.requests("IGameLogout").size());
		assertEquals(1, game.successes.size());
	}

	@Test
	public void switchAccountLogsTheUserOutAndNeedsAUserId() {
		UserInfo user = logIn();
		sdk.switchAccount(host, user, game);
		// No dialog is clicked, so switchAccount runs the logout directly and idle alone completes
		// it.
		idle();
		assertEquals(1, server.requests("IGameLogout").size());
		assertNull(game.successes.get(0));

		// An empty user and a null user each report 2008.
		sdk.switchAccount(host, new UserInfo(), game);
		sdk.switchAccount(host, null, game);
		assertEquals(Arrays.asList(2008, 2008), game.failures);
	}
}
