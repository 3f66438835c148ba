/*
 * Tests the floating game-center features: submitting role data posts ISaveGameInfo, attaches a
 * floating logo window and opens a notice web dialog, and the logo's panel opens tabbed pages in
 * GoFloatWebView. After submitRole, tests read the logo's FloatViewManager by reflection. They
 * check the window manager's view list to see whether the logo and panel are attached, and read
 * the GameCenterInfo in ObjectCache that holds the tab counts. Touch helpers build MotionEvents
 * directly so that taps, shaky taps and drags can be told apart. Helpers call idle so that posted
 * work has run before assertions.
 */
package cn.welleno.sdk.gosdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.webkit.WebView;

import cn.welleno.sdk.gosdk.dialog.WebDialog;
import cn.welleno.sdk.gosdk.model.GameCenterInfo;
import cn.welleno.sdk.gosdk.util.ObjectCache;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.welleno.testing.SdkTest;

public class GameCenterTest extends SdkTest {

	/**
	 * Robolectric's window manager shadow keeps every view added through WindowManager, so
	 * membership in this list means the view is currently attached as a window.
	 */
	private List<View> windowViews() {
		ShadowWindowManagerImpl windowManager = Shadow.extract(host.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE));
		return windowManager.getViews();
	}

	/**
	 * The manager is private to the SDK, so it is reached in two reflective hops: the sdkapi field
	 * of sdk, then its floatingView field. The idle call lets the posted submit and its reply
	 * finish before the fields are read.
	 */
	private FloatViewManager submitRole() {
		sdk.submitRoleData(host, role("10001"));
		idle();
		return field(field(sdk, "sdkapi"), "floatingView");
	}

	/**
	 * Down and up use the same point (10, 10) with no move in between, so the logo treats the pair
	 * as a tap rather than a drag.
	 */
	private static void tap(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		idle();
	}

	/**
	 * One submit triggers the server post, the logo window and the notice dialog. Pause and resume
	 * then detach and reattach the logo, and destroy clears the cache.
	 */
	@Test
	public void roleDataShowsTheFloatingLogoAndTheNotice() throws Exception {
		FloatViewManager floating = submitRole();

		JSONObject body = server.requests("ISaveGameInfo").get(0).body;
		assertTrue(server.requests("ISaveGameInfo").get(0).secure);
		assertEquals("Hero", body.getString("nickName"));
		assertEquals("Zone3", body.getString("zoneName"));
		// The signature is the MD5 of the app id, followed by APPID, CHANNEL_ID and PLATFORM_ID,
		// then the request's own key=value pairs in a fixed order, then the app key. Any change to
		// field order or values changes SIGN.
		assertEquals(SdkUtils.md5(APP_ID + "APPID=" + APP_ID + "CHANNEL_ID=1001PLATFORM_ID=1user_id=10001"
				+ "nickName=Hero" + "game_grade=12" + "zoneId=3" + "zoneName=Zone3" + APP_KEY), body.getString("SIGN"));
		// The notice is the most recent dialog, and its web view already holds the user's notice
		// page.
		assertTrue(windowViews().contains(floating.logo));
		WebDialog notice = (WebDialog) ShadowDialog.getLatestDialog();
		assertEquals("http://center.gogame.example/10001/notice",
				shadowOf((WebView) notice.findViewById(ResourceUtil.getViewId(host, "webView"))).getLastLoadedUrl());

		// Pausing detaches the logo and leaves lastY in the floatView preferences, so its vertical
		// position can be restored. Resuming attaches it again.
		sdk.onPause(host);
		assertFalse(windowViews().contains(floating.logo));
		assertTrue(host.getSharedPreferences("floatView", 0).contains("lastY"));
		sdk.onResume(host);
		assertTrue(windowViews().contains(floating.logo));

		// Destroy drops the cached GameCenterInfo, so the next session fetches fresh counts.
		sdk.onDestroy(host);
		assertNull(ObjectCache.getInstance().get("GameCenterInfo"));
	}

	@Test
	public void panelOpensTabsThatLoadTheirPagesAndClearBadges() {
		FloatViewManager floating = submitRole();
		tap(floating.logo);
		assertTrue(floating.panelShown);

		// The panel is taken as the last window view. This holds only because the tap adds it
		// after the logo.
		FloatView panel = (FloatView) windowViews().get(windowViews().size() - 1);
		panel.findViewById(ResourceUtil.getViewId(host, "img_bun_pl")).performClick();
		// Clicking the pl button starts GoFloatWebView on tab 1, whose page is the message URL.
		GoFloatWebView center = open(host, GoFloatWebView.class);
		assertEquals(1, center.viewPager.getCurrentItem());
		assertEquals("http://center.gogame.example/10001/message",
				shadowOf(center.pages[1]).getLastLoadedUrl());

		GameCenterInfo info = (GameCenterInfo) ObjectCache.getInstance().get("GameCenterInfo");
		// This precondition makes the later drop to zero show that visiting the task tab clears
		// its badge count.
		assertTrue(info.getTaskNumber() > 0);
		click(center, "img_mission");
		assertEquals(2, center.viewPager.getCurrentItem());
		assertEquals("http://center.gogame.example/10001/task", shadowOf(center.pages[2]).getLastLoadedUrl());
		assertEquals(0, info.getTaskNumber());
	}

	/** Touches the logo at a point in the view and on the screen, as a device reports it. */
	private static void touch(View logo, int action, float x, float y, float rawX, float rawY) {
		// The event is created at the raw screen point, then setLocation moves only its
		// view-relative point. As a result getX/getY return x/y while getRawX/getRawY keep
		// rawX/rawY, which is what a real device delivers.
		MotionEvent event = MotionEvent.obtain(0, 0, action, rawX, rawY, 0);
		event.setLocation(x, y);
		logo.dispatchTouchEvent(event);
	}

	/**
	 * A move of 3 px right and 2 px down is still a tap and opens the panel. A 200 px sideways
	 * drag moves the logo instead.
	 */
	@Test
	public void aShakyTapOpensThePanelAndASidewaysDragMovesTheLogo() {
		FloatViewManager floating = submitRole();
		WindowManager.LayoutParams params = field(floating, "layoutParams");
		// left and top are the screen coordinates of the logo's top-left corner, taken from its
		// window layout params before any touch.
		int left = params.x;
		// the raw y of a touch is 25 px below the window's y, for the status bar
		int top = params.y + 25;

		touch(floating.logo, MotionEvent.ACTION_DOWN, 10, 10, left + 10, top + 10);
		touch(floating.logo, MotionEvent.ACTION_MOVE, 13, 12, left + 13, top + 12);
		touch(floating.logo, MotionEvent.ACTION_UP, 13, 12, left + 13, top + 12);
		assertTrue(floating.panelShown);
		tap(floating.logo);
		assertFalse(floating.panelShown);

		touch(floating.logo, MotionEvent.ACTION_DOWN, 10, 10, left + 10, top + 10);
		touch(floating.logo, MotionEvent.ACTION_MOVE, 210, 10, left + 210, top + 10);
		touch(floating.logo, MotionEvent.ACTION_UP, 210, 10, left + 210, top + 10);
		idle();
		assertFalse(floating.panelShown);
		// The drag goes from left+10 to left+210, yet params.x ends equal to the display width
		// rather than left+200. The idle lets posted position updates finish before this check.
		assertEquals(host.getResources().getDisplayMetrics().widthPixels, params.x);
		// The drag had no vertical movement, so y is unchanged: top-25 is the original params.y.
		assertEquals(top - 25, params.y);
	}

	/**
	 * Counts of 12, 11 and 15 are all above 10. Each tab icon must therefore use its _10 drawable
	 * rather than a per-number one.
	 */
	@Test
	public void countsOverTenShowTheTenBadge() throws Exception {
		JSONObject data = new JSONObject().put("isshow", 1).put("userUrl", "u").put("helpUrl", "h")
				.put("forumUrl", "f").put("forumNumber", 12).put("exchangeUrl", "e").put("taskUrl", "t")
				.put("taskNumber", 11).put("messageUrl", "m").put("messageNumber", 15);
		ObjectCache.getInstance().put("GameCenterInfo", GameCenterInfo.parse(data));
		// The activity is built from an explicit intent with cached info, so no role submit or
		// logo tap is needed to check the badges.
		Intent intent = new Intent(host, GoFloatWebView.class).putExtra("title", "GO").putExtra("index", 0)
				.putExtra("url", "http://center.gogame.example/10001/user");
		GoFloatWebView center = Robolectric.buildActivity(GoFloatWebView.class, intent).setup().get();

		for (String tab : new String[] { "pl", "mission", "bbs" }) {
			ImageView icon = (ImageView) view(center, "img_" + tab);
			assertEquals(ResourceUtil.getDrawableId(host, "gogame_tabbar_" + tab + "_normal_10"),
					shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void hidingAsksAndRemovesTheLogo() {
		FloatViewManager floating = submitRole();
		tap(floating.logo);
		FloatView panel = (FloatView) windowViews().get(windowViews().size() - 1);
		panel.findViewById(ResourceUtil.getViewId(host, "img_bun_hide")).performClick();
		// Hiding first asks for confirmation. Both logo and panel windows are removed only once
		// the alert is confirmed.
		confirmLatestAlert();

		assertFalse(windowViews().contains(floating.logo));
		assertFalse(windowViews().contains(panel));
	}

	/**
	 * submitData sends the same ISaveGameInfo post as submitRoleData, to the i.sdkservice.example
	 * host.
	 */
	@Test
	public void submitDataPostsTheRoleForChannelsThatDoNotTakeIt() throws Exception {
		sdk.submitData(host, role("10001"));
		idle();

		JSONObject body = server.requests("ISaveGameInfo").get(0).body;
		assertEquals("10001", body.getString("user_id"));
		assertEquals("Hero", body.getString("nickName"));
		assertEquals("i.sdkservice.example", server.requests("ISaveGameInfo").get(0).host);

		// an unreachable server is reported as failed
		server.failNext("ISaveGameInfo", 3);
		// With the next ISaveGameInfo call forced to fail, the SDK logs a failure under the
		// GoGameSDK tag instead of crashing.
		sdk.submitData(host, role("10001"));
		idle();
		List<String> failures = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoGameSDK")) {
			if (item.msg.startsWith("SubmitData is Fail!netErrorCode=")) {
				// The code is cut from the first '=' to the first ','. For example, "SubmitData is
				// Fail!netErrorCode=503,..." yields "503".
				failures.add(item.msg.substring(item.msg.indexOf('=') + 1, item.msg.indexOf(',')));
			}
		}
		// Exactly one failure line appears, which shows that the first, successful submit logged
		// none.
		assertEquals(Arrays.asList("503"), failures);
	}
}
