/*
 * Persists a cached login account in a private SharedPreferences file named by the caller's
 * prefKey. saveAccount writes four string entries and loadAccount reads the same four keys back
 * into an AccountRequest, so the key names in both methods must stay in step.
 */
package cn.welleno.sdk.gosdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.welleno.sdk.gosdk.model.AccountRequest;

/**
 * using to cache the relative account information while local storage.
 */
public final class AccountStore {
	public static final String ACCOUNT_KEY = "Account";
	public static final String IK_ACCOUNT_KEY = "IKAccount";
	public static final String LOGIN_TIME_KEY = "LoginTime";

	/**
	 * Yields null unless both the "account" and "userid" entries exist; a missing password or
	 * login time falls back to an empty string instead of blocking the load.
	 */
	public static AccountRequest loadAccount(Context context, String prefKey) {
		SharedPreferences preferences = context.getSharedPreferences(prefKey, Context.MODE_PRIVATE);

		String username = preferences.getString("account", null);
		String password = preferences.getString("password", "");
		String userId = preferences.getString("userid", null);
		String loginTime = preferences.getString("loginTime", "");

		if (username == null || userId == null) {
			return null;
		} else {
			return new AccountRequest(userId, username, password, loginTime);
		}
	}

	/**
	 * A null getter result passed to putString removes that key, so a null account or user id
	 * makes the next loadAccount return null.
	 */
	public static void saveAccount(Context context, AccountRequest account, String prefKey) {
		SharedPreferences.Editor editor = context.getSharedPreferences(prefKey, Context.MODE_PRIVATE).edit();

		editor.putString("account", account.getAccount());
		editor.putString("password", account.getPassword());
		editor.putString("userid", account.getUserId());
		editor.putString("loginTime", account.getLoginTime());
		editor.commit();
	}

	/**
	 * Writes one arbitrary entry into a prefKey-named file, committing synchronously like
	 * saveAccount.
	 */
	public static void putString(Context context, String prefKey, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(prefKey, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	private static SharedPreferences getPreferences(Context context, String prefKey) {
		return context.getSharedPreferences(prefKey, Context.MODE_PRIVATE);
	}
}
