/*
 * Static helpers used across the SDK: logging gated by either the game's debug switch or the SDK
 * config's switch, toasts, a lowercase hex MD5 that also derives the device id, and lookups of
 * version name, manifest meta-data and asset properties files. Lookups that can fail return an
 * empty string or null instead of throwing, so callers must check for those values. The email and
 * Chinese-character checks use precompiled patterns and answer false for null.
 */
package cn.welleno.sdk.gosdk.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;
import java.util.regex.Pattern;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.welleno.api.GoGameSDK;
import cn.welleno.sdk.common.SdkConfig;

public final class SdkUtils {

	/**
	 * Levels taken by the logging helpers; any value other than LOG_LEVEL_ERROR is written at
	 * debug priority.
	 */
	public static final int LOG_LEVEL_DEBUG = 1;
	public static final int LOG_LEVEL_ERROR = 2;

	private static final String DEFAULT_TAG = "GoGameSDK";
	private static final Pattern EMAIL = Pattern
			.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
	/**
	 * Matches a single character from the CJK Unified Ideographs range, so find() answers whether
	 * any such character occurs.
	 */
	private static final Pattern CJK = Pattern.compile("[\\u4e00-\\u9fa5]");

	private static void log(int level, String tag, String msg) {
		if (level == LOG_LEVEL_ERROR) {
			Log.e(tag, msg);
		} else {
			Log.d(tag, msg);
		}
	}

	/** 接入者调试日志：GoGameSDK.isDebugLog() 为 true 时输出 */
	public static void logWhenDebugEnabled(int level, String tag, String msg) {
		if (GoGameSDK.isDebugLog()) {
			log(level, tag, msg);
		}
	}

	/** SDK内部日志：sdk.properties 中 debug=gogamedebug 时输出 */
	public static void logWhenSdkLogEnabled(int level, String tag, String msg) {
		if (SdkConfig.isDebugEnabled()) {
			log(level, tag, msg);
		}
	}

	public static void logInfoIfDebugEnabled(String tag, String msg) {
		if (GoGameSDK.isDebugLog()) {
			// Only this helper replaces a null tag with the default one; the others pass the tag
			// through as given.
			Log.i(tag == null ? DEFAULT_TAG : tag, msg);
		}
	}

	public static void logDebug(String tag, String msg) {
		// Debug priority, gated on the game's switch rather than the SDK config.
		logWhenDebugEnabled(LOG_LEVEL_DEBUG, tag, msg);
	}

	public static void showLongToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	public static void showShortToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** 小写十六进制的MD5 */
	public static String md5(String str) {
		try {
			// Hashes the UTF-8 bytes, so a string gives the same digest whatever the default
			// charset is; a null str throws NullPointerException.
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					str.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff maps negative bytes to 0..255 and %02x pads to two digits,
				// e.g. -1 becomes ff and 10 becomes 0a, giving 32 characters in all.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 is a required algorithm on Java platforms, so its absence is treated as
			// unrecoverable.
			throw new IllegalStateException(e);
		}
	}

	public static boolean isLandscape(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static String getDeviceId(Context context) {
		// The device id is the 32-character lowercase MD5 of the installation id, never that id
		// itself.
		return md5(Installation.getInstallationId(context));
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Own package not found yields an empty version rather than an exception.
			return "";
		}
	}

	/** 读取application的meta-data，没有时返回"" */
	public static String getChannel(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			// Manifest meta-data may hold numbers or booleans, so String.valueOf turns them into
			// text, e.g. integer 1001 becomes "1001"; a missing key or bundle gives "".
			Object value = metaData == null ? null : metaData.get(key);
			return value == null ? "" : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** 读取assets下的properties文件，不存在时返回null */
	public static Properties loadAssetProperties(Context context, String name) {
		try {
			InputStream in = context.getAssets().open(name);
			try {
				Properties properties = new Properties();
				// The stream is closed in the finally block even when loading fails; any
				// IOException, including a missing asset, makes the method return null.
				properties.load(in);
				return properties;
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	public static boolean isValidEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}

	public static boolean containsCjk(String str) {
		return str != null && CJK.matcher(str).find();
	}
}
