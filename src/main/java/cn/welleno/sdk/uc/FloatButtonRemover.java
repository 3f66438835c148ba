/*
 * Runs on the UI thread to destroy the UC float button attached to the adapter's current activity.
 */
package cn.welleno.sdk.uc;

import cn.uc.gamesdk.UCGameSDK;

final class FloatButtonRemover implements Runnable {
	private final UcSdkAdapter creator;
	FloatButtonRemover(UcSdkAdapter creator) {
		this.creator = creator;
	}
	@Override
	public void run() {
		UCGameSDK.defaultSDK().destoryFloatButton(creator.activity);
	}
}
