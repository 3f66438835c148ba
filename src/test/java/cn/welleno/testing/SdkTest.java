package cn.welleno.testing;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.welleno.api.GoGameSDK;
import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.gosdk.util.ResourceUtil;

/**
 * A host activity with GoGameSDK initialised as the game initialises it, and helpers to drive the
 * screens the SDK opens.
 */
public abstract class SdkTest extends ServerTest {

	/**
	 * Fixed app id and key passed to GoGameSDK.initSDK for every test built on this class.
	 */
	public static final String APP_ID = "100001";
	public static final String APP_KEY = "gardenia-app-key";

	protected Activity host;
	protected GoGameSDK sdk;

	/** Records what the game's listener receives. */
	public static final class Recorder implements ResultListener, SDKCallBackListener {
		/**
		 * A null bundle is kept as a null entry, so the list length counts every onSuccess call.
		 */
		public final List<Bundle> successes = new ArrayList<Bundle>();
		public final List<Integer> failures = new ArrayList<Integer>();

		@Override
		public void onSuccess(Bundle bundle) {
			// a copy, since some adapters send one Bundle twice with another Key
			successes.add(bundle == null ? null : new Bundle(bundle));
		}

		/**
		 * Both failure callbacks record into the same list, so a test cannot tell which one
		 * delivered a code.
		 */
		@Override
		public void onFailture(int code, String msg) {
			failures.add(code);
		}

		@Override
		public void onCallBack(int code, String msg) {
			failures.add(code);
		}

		/**
		 * Throws IndexOutOfBoundsException when no success has been recorded yet.
		 */
		public Bundle last() {
			return successes.get(successes.size() - 1);
		}
	}

	/** The sdk.properties the game ships with; a channel's test gives that channel's. */
	protected Map<String, String> sdkProperties() {
		// Null leaves the host's own properties in place, and startSdk then skips
		// useSdkProperties.
		return null;
	}

	/** Runs before GoGameSDK is initialised; a channel's test resets its SDK stand-in here. */
	protected void beforeSdkInit() {
	}

	@Before
	public void startSdk() throws Exception {
		beforeSdkInit();
		ChannelHost channelHost = Robolectric.setupActivity(ChannelHost.class);
		// Called twice here, so an override should give the same contents on each call.
		if (sdkProperties() != null) {
			channelHost.useSdkProperties(sdkProperties());
		}
		host = channelHost;
		// initSDK must come before getGoGameSDK, so sdk holds the instance initialised with this
		// host.
		GoGameSDK.initSDK(host, APP_ID, APP_KEY);
		sdk = GoGameSDK.getGoGameSDK();
		// Delivers the results of the requests init started.
		idle();
	}

	/**
	 * The amount equals count times price, 1 × 6.0 = 6.0.
	 */
	public static PayInfo payInfo(String userId) {
		UserInfo user = new UserInfo();
		user.setUserId(userId);
		PayInfo info = new PayInfo();
		info.setUserInfo(user);
		info.setProductId("gold60");
		info.setProductName("元宝");
		info.setProductMsg("60元宝");
		info.setAmount(6.0);
		info.setCount(1);
		info.setProductPrice(6.0);
		info.setParamStr("engine-order-7");
		return info;
	}

	public static UserInfo role(String userId) {
		UserInfo user = new UserInfo();
		user.setUserId(userId);
		user.setNickName("Hero");
		user.setGame_grade(12);
		user.setZoneId(3);
		user.setZoneName("Zone3");
		return user;
	}

	/** Types an account and password into the login screen and presses login. */
	protected static void logIn(Activity loginView, String account, String password) {
		type(loginView, "et_account", account);
		type(loginView, "et_pass", password);
		click(loginView, "bun_login");
	}

	/** Builds and shows the activity the given activity started last. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(Activity from, Class<T> type) {
		// Each call takes the next intent off the queue, so calling open twice checks two
		// different starts.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails when nothing was started or when the next start was a different activity.
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError(type.getSimpleName() + " was not started");
		}
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** Delivers the result a finished screen set to the screen that started it. */
	protected static void deliverResult(Activity to, Activity finished) {
		// The screen must have started an activity for a result; that intent is the one answered.
		Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
		shadowOf(to).receiveResult(started, shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
		idle();
	}

	/** Reads a field the screens keep to themselves. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object target, String name) {
		try {
			// getDeclaredField looks only at the target's own class, so an inherited field fails
			// with an AssertionError.
			Field field = target.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(target);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected static View view(Activity activity, String name) {
		return activity.findViewById(ResourceUtil.getViewId(activity, name));
	}

	/**
	 * Unlike click, this does not idle the looper; nothing posted by a text change runs until the
	 * next idle.
	 */
	protected static void type(Activity activity, String name, String text) {
		((TextView) view(activity, name)).setText(text);
	}

	protected static void click(Activity activity, String name) {
		view(activity, name).performClick();
		idle();
	}

	/** Clicks a button of the dialog the SDK showed last. */
	protected void clickInLatestDialog(String button) {
		// Resolves the id through the host's resources, so the button name must exist in the SDK's
		// layouts.
		ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getViewId(host, button)).performClick();
		idle();
	}

	protected static void confirmLatestAlert() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Calling networkUp before networkDown restores null and leaves the network down.
	 */
	private NetworkInfo savedNetwork;

	protected void networkDown() {
		ConnectivityManager manager = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
		savedNetwork = manager.getActiveNetworkInfo();
		// With no active network, the app sees the device as offline.
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	protected void networkUp() {
		ConnectivityManager manager = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(savedNetwork);
	}
}
