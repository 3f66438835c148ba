// Stand-in for the Baidu (Duoku) game SDK: records the game's resume and pause.
package com.duoku.game;

import android.content.Context;

public class DKGameSDK {

	private static boolean resumed;

	public static void onResume(Context context, String appKey) {
		resumed = true;
	}

	public static void onPause(Context context, String appKey) {
		resumed = false;
	}

	public static boolean isResumed() {
		return resumed;
	}
}
