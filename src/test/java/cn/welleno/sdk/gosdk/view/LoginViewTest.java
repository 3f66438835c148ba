/*
 * Tests the GoGame login screen that sdk.login opens: a correct account is reported to the game,
 * saved and filled in next time. Validation and server errors show toasts and report nothing, a
 * lost network offers a retry dialog, and back followed by confirm reports cancel code 1001. A
 * Recorder stands in as the game's callback and keeps every success bundle and failure code in
 * order. The server records each request body, so tests can check the fields and MD5 SIGN the SDK
 * sent.
 */
package cn.welleno.sdk.gosdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.welleno.sdk.gosdk.dialog.NetErrorDialog;
import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.welleno.standin.GoGameServer;
import cn.welleno.testing.SdkTest;

public class LoginViewTest extends SdkTest {

	/**
	 * Collects the SDK's login callbacks: successes holds result bundles, failures holds error
	 * codes, and last() gives the latest result.
	 */
	private final Recorder game = new Recorder();

	/**
	 * Calls sdk.login and returns the LoginView activity it started.
	 */
	private LoginView openLogin() {
		sdk.login(host, game);
		return open(host, LoginView.class);
	}

	@Test
	public void loginReportsTheUserSavesTheAccountAndFillsItInNextTime() throws Exception {
		String userId = server.addAccount("player@gogame.example", "secret1");
		LoginView login = openLogin();
		logIn(login, "player@gogame.example", "secret1");

		assertEquals(userId, game.last().getString("UserId"));
		assertEquals("player@gogame.example", game.last().getString("Account"));
		assertTrue(login.isFinishing());
		JSONObject body = server.requests("ICheckLogin").get(0).body;
		assertEquals("player@gogame.example", body.getString("account"));
		assertEquals("secret1", body.getString("password"));
		// SIGN hashes the app id, the APPID/CHANNEL_ID/PLATFORM_ID triple, account and password in
		// that order, and the app key.
		assertEquals(SdkUtils.md5(APP_ID + "APPID=" + APP_ID + "CHANNEL_ID=1001PLATFORM_ID=1"
				+ "account=player@gogame.example" + "password=secret1" + APP_KEY), body.getString("SIGN"));
		// A successful login stores a non-empty LogTime in the INSTALLATION preferences.
		assertTrue(!host.getSharedPreferences("INSTALLATION", 0).getString("LogTime", "").isEmpty());

		// A second login screen shows the saved account and password already filled in.
		LoginView next = openLogin();
		assertEquals("player@gogame.example", ((TextView) view(next, "et_account")).getText().toString());
		assertEquals("secret1", ((TextView) view(next, "et_pass")).getText().toString());
	}

	@Test
	public void wrongPasswordAndEmptyFieldsShowToastsAndReportNothing() {
		server.addAccount("player@gogame.example", "secret1");
		LoginView login = openLogin();

		logIn(login, "player@gogame.example", "wrong");
		assertTrue(ShadowToast.getTextOfLatestToast().contains("账号或密码错误"));
		// After a refused login, the login button is enabled again so the user can retry.
		assertTrue(view(login, "bun_login").isEnabled());

		// A forced 500 reply is reported as a data-format error rather than a wrong password.
		server.failNext("ICheckLogin", 1, 500);
		logIn(login, "player@gogame.example", "secret1");
		assertEquals("登录失败！ 数据格式错误", ShadowToast.getTextOfLatestToast());
		assertTrue(view(login, "bun_login").isEnabled());

		// An account of only spaces counts as empty, so the empty-account toast appears and
		// nothing is sent.
		logIn(login, "  ", "secret1");
		assertEquals("账号不能为空，请输入账号", ShadowToast.getTextOfLatestToast());
		logIn(login, "player@gogame.example", "");
		assertEquals("密码不能为空，请输入密码", ShadowToast.getTextOfLatestToast());

		// Only the wrong-password attempt and the forced-500 attempt reached the server. The two
		// empty-field attempts stopped in the view.
		assertEquals(2, server.requests("ICheckLogin").size());
		assertTrue(game.successes.isEmpty() && game.failures.isEmpty());
	}

	@Test
	public void withoutNetworkTheErrorDialogRetriesTheLogin() {
		server.addAccount("player@gogame.example", "secret1");
		LoginView login = openLogin();
		networkDown();
		logIn(login, "player@gogame.example", "secret1");
		// With the network down, nothing is sent and a NetErrorDialog appears instead.
		assertTrue(server.requests("ICheckLogin").isEmpty());
		assertTrue(ShadowDialog.getLatestDialog() instanceof NetErrorDialog);

		networkUp();
		// Reload repeats the same login once the network is up, which produces one request and one
		// success.
		clickInLatestDialog("fail_page_bn_reload");

		List<GoGameServer.Request> requests = server.requests("ICheckLogin");
		assertEquals(1, requests.size());
		assertEquals(1, game.successes.size());
	}

	@Test
	public void backAsksAndConfirmReportsCancel1001() {
		LoginView login = openLogin();
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The first back press only asks, so the screen stays open until the alert is confirmed.
		assertFalse(login.isFinishing());
		confirmLatestAlert();

		assertEquals(Integer.valueOf(1001), game.failures.get(0));
		assertTrue(login.isFinishing());
	}
}
