/*
 * Keeps the application context in a static field set by onCreate; getContext returns null until
 * then.
 */
package com.talnolor.shell;

import android.app.Application;
import android.content.Context;

/**
 * 游戏的Application，供没有Context的工具类取得应用上下文
 */
public class GameApplication extends Application {

	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
