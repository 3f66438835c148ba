/*
 * Tests account creation from the login screen: the button1 button opens RegisterView, a valid
 * e-mail account is posted to IRegister, and the login screen then logs in with it. Bad input is
 * rejected in the view with toasts, and a taken account is refused by the server with the form
 * left usable. One-key registration gets a generated account from IAKeyRegistration, shows and
 * saves it, then logs in. Each registration result reaches the login screen through deliverResult,
 * which causes the ICheckLogin request.
 */
package cn.welleno.sdk.gosdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.widget.TextView;

import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.welleno.testing.SdkTest;

public class RegisterViewTest extends SdkTest {

	private final Recorder game = new Recorder();

	private LoginView openLogin() {
		sdk.login(host, game);
		return open(host, LoginView.class);
	}

	/**
	 * Types both fields and presses the register button. Validation or sending happens from that
	 * click.
	 */
	private static void register(RegisterView register, String account, String password) {
		type(register, "et_account", account);
		type(register, "et_pass", password);
		click(register, "bun_register");
	}

	@Test
	public void registeringLogsInWithTheNewAccount() throws Exception {
		LoginView login = openLogin();
		click(login, "button1");
		RegisterView register = open(login, RegisterView.class);
		register(register, "new.player@gogame.example", "secret12");

		JSONObject body = server.requests("IRegister").get(0).body;
		// phone_md5_code is the SDK's device id and is also part of the signed fields.
		String phoneMd5 = SdkUtils.getDeviceId(host);
		assertEquals(phoneMd5, body.getString("phone_md5_code"));
		assertEquals("1001", body.getString("CHANNEL_ID"));
		// The signed string is the app id, the APPID/CHANNEL_ID/PLATFORM_ID triple, account,
		// password, phone_md5_code and the app key, in that order.
		assertEquals(SdkUtils.md5(APP_ID + "APPID=" + APP_ID + "CHANNEL_ID=1001PLATFORM_ID=1"
				+ "account=new.player@gogame.example" + "password=secret12" + "phone_md5_code=" + phoneMd5
				+ APP_KEY), body.getString("SIGN"));
		assertTrue(register.isFinishing());

		// The finished register screen's result makes the login screen log in with the new account
		// and password.
		deliverResult(login, register);
		assertEquals("new.player@gogame.example", game.last().getString("Account"));
		assertEquals("secret12", server.requests("ICheckLogin").get(0).body.getString("password"));
	}

	@Test
	public void badInputShowsAToastAndSendsNothing() {
		LoginView login = openLogin();
		click(login, "button1");
		RegisterView register = open(login, RegisterView.class);

		register(register, "not-an-email", "secret12");
		assertEquals("验证邮箱格式错误，为确保您的账号安全，请输入正确的邮箱账号", ShadowToast.getTextOfLatestToast());
		register(register, "玩家@gogame.example", "secret12");
		assertEquals("为了您的账号安全，请输入非中文的账号和密码！", ShadowToast.getTextOfLatestToast());
		register(register, "p@g.cn", "12345");
		assertEquals("为了您的账号安全，请输入不少于6位的账号和密码！", ShadowToast.getTextOfLatestToast());
		register(register, "", "secret12");
		assertEquals("账号不能为空，请输入账号", ShadowToast.getTextOfLatestToast());

		assertTrue(server.requests("IRegister").isEmpty());
	}

	@Test
	public void aTakenNameIsRefused() {
		server.addAccount("taken@gogame.example", "secret12");
		LoginView login = openLogin();
		click(login, "button1");
		RegisterView register = open(login, RegisterView.class);
		register(register, "taken@gogame.example", "secret12");

		assertEquals("注册失败！ 账号已存在", ShadowToast.getTextOfLatestToast());
		// A refused name leaves the screen open and the button enabled, so another name can be
		// tried.
		assertTrue(!register.isFinishing());
		assertTrue(view(register, "bun_register").isEnabled());
	}

	/**
	 * The one-key screen opens with a generated account starting with "go" and its password
	 * already shown.
	 */
	@Test
	public void oneKeyRegisterShowsAndSavesTheAccountThenLogsIn() throws Exception {
		LoginView login = openLogin();
		click(login, "bun_registerIK");
		RegisterIKView oneKey = open(login, RegisterIKView.class);

		String account = ((TextView) view(oneKey, "et_account")).getText().toString();
		String password = ((TextView) view(oneKey, "et_pass")).getText().toString();
		assertTrue(account, account.startsWith("go"));
		assertEquals(SdkUtils.getDeviceId(host),
				server.requests("IAKeyRegistration").get(0).body.getString("phone_md5_code"));
		assertTrue(server.requests("IAKeyRegistration").get(0).secure);
		// The generated account is saved in the IKAccount preferences so it is not lost.
		assertEquals(account, host.getSharedPreferences("IKAccount", 0).getString("account", null));

		click(oneKey, "bun_register_intoGame");
		deliverResult(login, oneKey);
		assertEquals(account, game.last().getString("Account"));
		// Entering the game logs in with exactly the generated password.
		assertEquals(password, server.requests("ICheckLogin").get(0).body.getString("password"));
	}
}
