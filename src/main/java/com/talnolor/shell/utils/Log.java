/*
 * Forwards info messages to Android's log with tag and text unchanged.
 */
package com.talnolor.shell.utils;

public class Log {

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}
}
