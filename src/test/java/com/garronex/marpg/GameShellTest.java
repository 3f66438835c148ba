/*
 * Drives Gardenia_Game_Activity through the calls its engine makes (login, entering the game,
 * paying, signing, exiting) and checks what reaches MofangAPI's delegates, the GoGame test server,
 * the object cache and toasts. JUnit runs ServerTest's and SdkTest's @Before methods first, then
 * startGame here, so each test starts with a fresh server, an initialised GoGameSDK and a freshly
 * launched game. Most tests first log in through logInFromTheEngine, which leaves the SDK's login
 * screen filled in and submitted.
 */
package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.security.Permission;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.sdk.gosdk.util.ObjectCache;
import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.welleno.sdk.gosdk.view.LoginView;
import cn.welleno.sdk.gosdk.view.PayView;
import cn.welleno.testing.SdkTest;

import com.mofang.api.EventArgs;
import com.mofang.api.ICommonHandler;
import com.mofang.api.IEventsHandler;
import com.mofang.api.MofangAPI;

public class GameShellTest extends SdkTest {

	/**
	 * The key the tests expect the game to append last when it builds the login sign and the
	 * createMD5 result.
	 */
	private static final String SECRET = "SECRET_KEY_PLACEHOLDER";

	private Gardenia_Game_Activity game;

	/**
	 * Turns alternating keys and values into a map, so data("amount", "6") gives {amount=6} and
	 * data() gives an empty map; an odd count of arguments fails on pairs[i + 1].
	 */
	private static Map<String, String> data(String... pairs) {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put(pairs[i], pairs[i + 1]);
		}
		return map;
	}

	@Before
	public void startGame() {
		// MofangAPI is reached through static calls, so it is reset before the activity below
		// registers itself with it.
		MofangAPI.reset();
		game = Robolectric.setupActivity(Gardenia_Game_Activity.class);
		idle();
		// Takes the screen the launch started off the queue, so that open(game, LoginView.class)
		// later finds the login screen as the next started activity instead of failing.
		shadowOf(game).getNextStartedActivity();
	}

	/**
	 * Server id "3" set here is what later reaches the server as zoneId, and the wait view is
	 * shown so a test can check that login hides it; returns the id the server gave the new
	 * account.
	 */
	private String logInFromTheEngine() {
		String userId = server.addAccount("player@gogame.example", "secret1");
		MofangAPI.getLoginDelegate().setServerId("3");
		MofangAPI.getCommonDelegate().showWaitView(1);
		game.onLogin(new EventArgs(1, data()));
		logIn(open(game, LoginView.class), "player@gogame.example", "secret1");
		return userId;
	}

	@Test
	public void engineLoginReachesTheLoginDelegateWithASignedUserAndHidesTheWaitView() {
		String userId = logInFromTheEngine();

		Map<String, String> params = MofangAPI.getLoginDelegate().getLastParams();
		assertEquals(userId, params.get("userId"));
		// The expected sign is userId, timestamp and key joined with "&", hashed and upper-cased.
		assertEquals(SdkUtils.md5(userId + "&" + params.get("timestamp") + "&" + SECRET).toUpperCase(),
				params.get("sign"));
		assertFalse(MofangAPI.getCommonDelegate().isWaitViewShown());
	}

	@Test
	public void loginFailure1000ShowsAToastAndLogsTheEngineOut() {
		// Starting a login leaves a ResultListener in ObjectCache under "Listener"; the test calls
		// its failure path directly rather than going through the login screen.
		game.onLogin(new EventArgs(1, data()));
		((ResultListener) ObjectCache.getInstance().get("Listener")).onFailture(1000, "refused");

		assertEquals("登陆失败 code=1000,msg=refused", ShadowToast.getTextOfLatestToast());
		assertFalse(MofangAPI.getLoginDelegate().isLoggedIn());
	}

	@Test
	public void enterGameSubmitsTheParsedRoleAndMalformedJsonSubmitsNothing() throws Exception {
		logInFromTheEngine();
		game.onEnterGame("{broken");
		// Idling lets any posted work run, so an empty request list means the broken JSON sent
		// nothing, not that it was still pending.
		idle();
		assertTrue(server.requests("ISaveGameInfo").isEmpty());

		// roleName, roleLevel and unbindedGold come back as nickName, game_grade and balance,
		// while zoneId "3" is the server id set at login, not a field of this JSON.
		game.onEnterGame("{\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"zoneName\":\"Zone3\","
				+ "\"unbindedGold\":\"40\",\"vipLevel\":\"2\"}");
		idle();
		JSONObject body = server.requests("ISaveGameInfo").get(0).body;
		assertEquals("Hero", body.getString("nickName"));
		assertEquals("12", body.getString("game_grade"));
		assertEquals("3", body.getString("zoneId"));
		assertEquals("Zone3", body.getString("zoneName"));
		assertEquals("40", body.getString("balance"));
	}

	@Test
	public void payEventRechargesTheProductThroughTheSdk() throws Exception {
		String userId = logInFromTheEngine();
		game.onPay(new EventArgs(3, data("amount", "6", "orderId", "engine-order-1", "productId", "gold60")));
		// Also asserts that the pay screen was started, and builds it before the order request is
		// read.
		open(game, PayView.class);

		JSONObject body = server.requests("IGetOrderNumber").get(0).body;
		assertEquals(userId, body.getString("user_id"));
		assertEquals("engine-order-1", body.getString("order_sign"));
		PayInfo info = (PayInfo) ObjectCache.getInstance().get("PayInfo");
		assertEquals("gold60", info.getProductId());
		assertEquals(6.0, info.getAmount(), 0);
	}

	@Test
	public void createMd5SignsTheIdentityKeptAtLoginWithAmountAndSecret() {
		String userId = logInFromTheEngine();
		// Unlike the login sign, no separators and no upper-casing: for amount "6" it is the MD5
		// of userId, then "6", then the key.
		assertEquals(SdkUtils.md5(userId + "6" + SECRET), game.createMD5(new EventArgs(3, data("amount", "6"))));
	}

	@Test
	public void exitAfterLoginLogsOutWithTheNewLevelAndTellsTheEngine() throws Exception {
		logInFromTheEngine();
		game.onEvent(new IEventsHandler.EventArgs(1, data("level", "15")));
		// A one-element array, since the handler below cannot assign a local the test reads
		// afterwards.
		final boolean[] exited = new boolean[1];
		MofangAPI.setCommonHandler(new RecordingCommonHandler(exited));

		game.showExitDlg();
		clickInLatestDialog("go_bun_logout");
		// The level sent earlier through onEvent is the grade the logout request carries.
		assertEquals("15", server.requests("IGameLogout").get(0).body.getString("game_grade"));

		// The previous security manager is put back in the finally block so later tests can exit
		// normally.
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new NoExitSecurityManager());
		try {
			// Half a second of main-looper time lets the delayed work after logout run, including
			// the exit that the manager turns into a SecurityException.
			ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		} catch (SecurityException expected) {
			// the activity's System.exit after logout, kept from ending the test run
		} finally {
			System.setSecurityManager(previous);
		}
		assertTrue(exited[0]);
		assertTrue(game.isFinishing());
	}

	@Test
	public void exitBeforeLoginShowsTheDialogAndThe2008Toast() {
		game.showExitDlg();
		clickInLatestDialog("go_bun_logout");

		// Without a login the logout button only shows this toast and sends no logout request.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("logout   code=2008"));
		assertTrue(server.requests("IGameLogout").isEmpty());

		// the player stays in the game and can still log in
		String userId = logInFromTheEngine();
		assertEquals(userId, MofangAPI.getLoginDelegate().getLastParams().get("userId"));
	}

	/**
	 * Permits every permission check so that only System.exit is refused; the thrown exception
	 * leaves System.exit and the looper call and lands in the test's catch.
	 */
	private static final class NoExitSecurityManager extends SecurityManager {
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkPermission(Permission perm, Object context) {
		}

		@Override
		public void checkExit(int status) {
			throw new SecurityException("System.exit(" + status + ")");
		}
	}

	/**
	 * Only onExit records anything; the other methods do nothing and both questions answer false.
	 */
	private static final class RecordingCommonHandler implements ICommonHandler {
		private final boolean[] exited;

		RecordingCommonHandler(boolean[] exited) {
			this.exited = exited;
		}

		@Override
		public void onExit(EventArgs e) {
			exited[0] = true;
		}

		@Override
		public void showUserCenter() {
		}

		@Override
		public void showExitDlg() {
		}

		@Override
		public void logout() {
		}

		@Override
		public boolean isNeedPlatformInit() {
			return false;
		}

		@Override
		public void onPlatformInit() {
		}

		@Override
		public boolean isCustomAppUpdate() {
			return false;
		}

		@Override
		public void customAppUpdate(String appName, String appUrl, boolean isForceUpdate) {
		}
	}
}
