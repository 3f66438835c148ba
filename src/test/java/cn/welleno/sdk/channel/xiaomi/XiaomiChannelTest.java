/*
 * Runs the ChannelTest flows against XiaomiPlatform (usesdk 8) through MiCommplatform's singleton:
 * the login session check, cancel, failure and unknown codes, role data carried into the purchase,
 * pay result codes, and a confirmed logout.
 */
package cn.welleno.sdk.channel.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import cn.welleno.testing.ChannelTest;

public class XiaomiChannelTest extends ChannelTest {

	@Override
	protected int usesdk() {
		return 8;
	}

	private MiCommplatform mi() {
		return MiCommplatform.getInstance();
	}

	@Test
	public void loginChecksTheXiaomiSessionWithTheServer() throws Exception {
		String userId = logIn();

		JSONObject body = server.requests("IGameActivation").get(1).body;
		assertTrue(body.getString("sid").startsWith("mi-session-"));
		// The game sees the channel Uin with a go_ prefix.
		assertEquals("go_" + body.getString("Uin"), game.last().getString("Account"));
		assertEquals(userId, game.last().getString("UserId"));
	}

	@Test
	public void cancelFailureUnknownCodeAndRefusedCheck() throws Exception {
		mi().setNextLoginCode(MiCommplatform.LOGIN_CANCEL);
		sdk.login(host, game);
		mi().setNextLoginCode(MiCommplatform.LOGIN_FAIL);
		sdk.login(host, game);
		// An unrecognised code such as -18006 is also treated as a failed login.
		mi().setNextLoginCode(-18006);
		sdk.login(host, game);
		server.failNext("IGameActivation", 3);
		sdk.login(host, game);
		idle();

		assertEquals(Arrays.asList(1000, 1000, 1000), game.failures);
		// the app activation, then three tries of the refused check
		assertEquals(4, server.requests("IGameActivation").size());
	}

	@Test
	public void roleDataFillsThePurchaseExtrasAndPayReportsTheResult() throws Exception {
		String userId = logIn();
		sdk.submitRoleData(host, role(userId));
		idle();
		// The saved role names the logged-in user.
		assertEquals(userId, server.requests("ISaveGameInfo").get(0).body.getString("user_id"));

		sdk.pay(host, payInfo(userId), game);
		idle();
		String orderId = game.successes.get(1).getString("UserOrder");
		MiBuyInfo buy = mi().getLastBuyInfo();
		assertEquals(orderId, buy.getCpOrderId());
		// The amount is passed as the int 6, not a decimal string.
		assertEquals(6, buy.getAmount());
		// The role name from submitRoleData must reach the purchase's extra info, so role data is
		// submitted before pay.
		assertEquals("Hero", buy.getExtraInfo().getString("roleName"));
		// An unpaid result is 2003; the empty user id below adds 2004.
		assertEquals(Arrays.asList(2003), game.failures);

		mi().setNextPayPaid();
		sdk.pay(host, payInfo(userId), game);
		idle();
		assertEquals(2002, game.last().getInt("Key"));

		sdk.pay(host, payInfo(""), game);
		idle();
		assertEquals(Arrays.asList(2003, 2004), game.failures);
	}

	@Test
	public void logoutConfirmsAndTellsTheServer() {
		String userId = logIn();
		sdk.logout(host, role(userId), game);
		clickInLatestDialog("go_bun_logout");

		assertEquals(1, server.requests("IGameLogout").size());
		// The confirmed logout ends with a null success bundle.
		assertEquals(null, game.last());
	}
}
