/*
 * Stores and reads an app id and a debug flag in the SharedPreferences file "app", all through
 * getPrefs. The save methods return true once commit has run without an exception and false if one
 * was thrown; commit's own boolean result is not checked. The read methods fall back to 0 and
 * false when nothing is stored.
 */
package cn.welleno.sdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 管理参数设置
 */
public final class PrefsHelper {
    private static final String PREFS_NAME = "app";

    private static boolean saveAppId(final Context ctx, int appId) {
        boolean result = false;
        try {
            final SharedPreferences.Editor ed = getEditor(ctx);
            // The key "app" is the same text as the preferences file name.
            ed.putInt("app", appId);
            ed.commit();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static int getAppId(final Context ctx) {
        // An unsaved id also reads as 0, so a stored 0 cannot be told apart from no value.
        return getPrefs(ctx).getInt("app", 0);
    }

    private static boolean setDebugMode(final Context ctx, boolean isDebug) {
        boolean result = false;
        try {
            final SharedPreferences.Editor ed = getEditor(ctx);
            ed.putBoolean("debugMode", isDebug);
            ed.commit();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static boolean isDebugMode(Context ctx) {
        return getPrefs(ctx).getBoolean("debugMode", false);
    }

    private static SharedPreferences.Editor getEditor(final Context ctx) {
        return getPrefs(ctx).edit();
    }

    private static SharedPreferences getPrefs(final Context ctx) {
        // Every read and edit goes through this one file and mode.
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_APPEND);
    }
}
