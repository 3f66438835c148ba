/*
 * Loads one properties file from raw resources the first time instance() is called and answers
 * string lookups from it. It takes its context from GameApplication, so GameApplication.onCreate
 * must have run before the first call.
 */
package com.talnolor.shell;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import android.content.Context;

/**
 * 读取 res/raw/garronex_config 中的游戏配置
 */
public class Config {

	private static Config instance;

	private final Properties properties = new Properties();

	private Config(Context context) {
		int resId = context.getResources().getIdentifier("garronex_config",
				"raw", context.getPackageName());
		try {
			InputStream in = context.getResources().openRawResource(resId);
			try {
				properties.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// A read failure only prints the trace and leaves the properties empty, so every
			// lookup returns its default.
			e.printStackTrace();
		}
	}

	/**
	 * synchronized so concurrent first calls build only one instance.
	 */
	public static synchronized Config instance() {
		if (instance == null) {
			instance = new Config(GameApplication.getContext());
		}
		return instance;
	}

	public String getString(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}
}
