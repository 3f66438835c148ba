/*
 * Launches Gardenia_Game_Activity on its own, with only ServerTest's fresh server, so the activity
 * itself initialises GoGameSDK. The first test checks that the activity registers as each
 * MofangAPI handler, opens the loading screen, closes it after about two seconds, and sends one
 * activation request with the expected fields and sign. The second checks the toast and stored
 * preferences after activation is refused.
 */
package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.welleno.sdk.gosdk.view.LoadingView;
import cn.welleno.standin.GoGameServer;
import cn.welleno.testing.ServerTest;

import com.mofang.api.MofangAPI;

public class GameStartTest extends ServerTest {

	@Test
	public void launchInitialisesTheSdkOpensLoadingAndRegistersHandlers() throws Exception {
		Gardenia_Game_Activity game = Robolectric.setupActivity(Gardenia_Game_Activity.class);
		idle();

		assertSame(game, MofangAPI.getLoginHandler());
		assertSame(game, MofangAPI.getCommonHandler());
		assertSame(game, MofangAPI.getEventsHandler());
		assertSame(game, MofangAPI.getPayHandler());

		Intent loading = shadowOf(game).getNextStartedActivity();
		assertEquals(LoadingView.class.getName(), loading.getComponent().getClassName());
		ActivityController<LoadingView> controller = Robolectric.buildActivity(LoadingView.class, loading).setup();
		// Still open after 1900 ms and finishing after 2100 ms, so the loading screen's close
		// delay lies in between.
		ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
		assertFalse(controller.get().isFinishing());
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		assertTrue(controller.get().isFinishing());

		// garronex_config's id and key reach the activation request GoGameSDK sends
		List<GoGameServer.Request> activation = server.requests("IGameActivation");
		assertEquals(1, activation.size());
		JSONObject body = activation.get(0).body;
		assertEquals("IGoGame", activation.get(0).apiClass);
		assertEquals("100001", body.getString("APPID"));
		assertEquals("1001", body.getString("CHANNEL_ID"));
		assertEquals("1", body.getString("PLATFORM_ID"));
		// The sign hashes the app id, then APPID, CHANNEL_ID and PLATFORM_ID as key=value in that
		// order with no separators, then the app key.
		assertEquals(SdkUtils.md5("100001APPID=100001CHANNEL_ID=1001PLATFORM_ID=1gardenia-app-key"),
				body.getString("SIGN"));
	}

	@Test
	public void refusedActivationShowsNotAuthorisedAndStoresNoCode() {
		Gardenia_Game_Activity game = Robolectric.setupActivity(Gardenia_Game_Activity.class);
		idle();

		assertTrue(ShadowToast.getTextOfLatestToast().contains("未授权"));
		// Mode 0 is MODE_PRIVATE; a null "code" means no activation code was saved.
		assertNull(game.getSharedPreferences("INSTALLATION", 0).getString("code", null));
	}
}
