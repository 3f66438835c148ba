// Stand-in for the Meizu game-center SDK: the floating game bar; records its state.
package com.meizu.gamecenter.sdk;

import android.app.Activity;

public class MzGameBarPlatform {

	private static MzGameBarPlatform last;

	private boolean shown;
	private boolean resumed;
	private boolean destroyed;

	/**
	 * The position is ignored in this stub, unlike the Meizu SDK, where it places the bar on
	 * screen.
	 */
	public MzGameBarPlatform(Activity activity, int position) {
		last = this;
	}

	public static MzGameBarPlatform getLast() {
		return last;
	}

	public void showGameBar() {
		shown = true;
	}

	public void onActivityResume() {
		resumed = true;
	}

	public void onActivityPause() {
		resumed = false;
	}

	public void onActivityDestroy() {
		destroyed = true;
		shown = false;
	}

	public boolean isShown() {
		return shown;
	}

	public boolean isResumed() {
		return resumed;
	}

	public boolean isDestroyed() {
		return destroyed;
	}
}
