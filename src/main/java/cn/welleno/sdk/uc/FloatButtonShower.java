/*
 * Runs on the UI thread to show or hide the UC float button on the adapter's current activity.
 */
package cn.welleno.sdk.uc;

import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;

final class FloatButtonShower implements Runnable {
	private final UcSdkAdapter creator;
	private final boolean visible;
	
	FloatButtonShower(UcSdkAdapter creator, boolean visible) {
		this.creator = creator;
		this.visible = visible;
	}
	@Override
	public void run() {
		try {

			// The two numeric arguments are the same on every call; only the visibility flag
			// differs between the resume and pause paths.
			UCGameSDK.defaultSDK().showFloatButton(creator.activity, 100.0, 50.0, visible);
		} catch (final UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
	}
}
