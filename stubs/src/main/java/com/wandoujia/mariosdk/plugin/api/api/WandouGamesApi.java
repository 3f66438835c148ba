// Stand-in for the Wandoujia game SDK: no screens and no service. Login signs a player in at
// once with a new id and token (or cancels once after a test's own call); pay takes the order and
// reports nothing, as the adapter expects; resume and pause record their state.
package com.wandoujia.mariosdk.plugin.api.api;

import android.app.Activity;
import android.content.Context;

import com.wandoujia.mariosdk.plugin.api.model.callback.OnLoginFinishedListener;
import com.wandoujia.mariosdk.plugin.api.model.model.LoginFinishType;
import com.wandoujia.mariosdk.plugin.api.model.model.UnverifiedPlayer;

public class WandouGamesApi {

	private static WandouGamesApi last;

	private final long appId;
	private boolean initialized;
	private boolean resumed;
	private int playerCounter;
	private boolean nextLoginCancels;
	private String lastPayOrder;
	private long lastPayAmount;

	private WandouGamesApi(long appId) {
		this.appId = appId;
		last = this;
	}

	public static class Builder {

		private final long appId;

		public Builder(Context context, long appId, String appKey) {
			this.appId = appId;
		}

		public WandouGamesApi create() {
			return new WandouGamesApi(appId);
		}
	}

	public static void initPlugin(Context context, long appId, String appKey) {
	}

	/** Test hook: the api the adapter made last. */
	public static WandouGamesApi getLast() {
		return last;
	}

	/** Test hook: the next login is cancelled. */
	public void setNextLoginCancels() {
		nextLoginCancels = true;
	}

	/** Test hook: the plugin is no longer ready, so login throws until init runs again. */
	public void unload() {
		initialized = false;
	}

	public void init(Activity activity) {
		initialized = true;
	}

	public void onResume(Activity activity) {
		resumed = true;
	}

	public void onPause(Activity activity) {
		resumed = false;
	}

	public boolean isResumed() {
		return resumed;
	}

	public void login(OnLoginFinishedListener listener) {
		if (!initialized) {
			throw new IllegalStateException("not initialized");
		}
		if (nextLoginCancels) {
			nextLoginCancels = false;
			listener.onLoginFinished(LoginFinishType.CANCEL, null);
			return;
		}
		int id = ++playerCounter;
		listener.onLoginFinished(LoginFinishType.LOGIN, new UnverifiedPlayer(
				String.valueOf(appId * 100 + id), "wdj-token-" + id));
	}

	public void pay(Activity activity, String productName, long amount, String orderId) {
		lastPayOrder = orderId;
		lastPayAmount = amount;
	}

	public String getLastPayOrder() {
		return lastPayOrder;
	}

	public long getLastPayAmount() {
		return lastPayAmount;
	}
}
