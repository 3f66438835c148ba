/*
 * Looks up resource ids by name at run time with Resources.getIdentifier in the app's own package,
 * one helper per resource type. It also holds static configuration strings that start empty.
 */
package cn.welleno.sdk.gosdk.util;

import android.content.Context;

public final class ResourceUtil {
  public static String appId = "";
  public static String appKey = "";
  public static String channel = "";
  public static String gameName = "";
  public static String serverUrl = "";
  public static String payUrl = "";

  public static int getLayoutId(Context context, String resName) {
    return getResourceId(context, resName, "layout");
  }

  /**
   * getIdentifier returns 0 when no resource of that name and type exists, so each id helper
   * yields 0 for an unknown name.
   */
  private static int getResourceId(Context context, String resName, String group) {
    return context.getResources().getIdentifier(
        resName, group, context.getPackageName());
  }

  public static int getStyleId(Context context, String resName) {
    return getResourceId(context, resName, "style");
  }

  public static int getDrawableId(Context context, String resName) {
    return getResourceId(context, resName, "drawable");
  }

  public static int getStringId(Context context, String resName) {
    return getResourceId(context, resName, "string");
  }

  /**
   * For an unknown name the id is 0, and getString then throws Resources.NotFoundException.
   */
  public static String getString(Context context, String resName) {
    int stringId = getResourceId(context, resName, "string");

    return context.getResources().getString(stringId);
  }

  /**
   * Type "id" covers view ids declared in layouts.
   */
  public static int getViewId(Context context, String resName) {
    return getResourceId(context, resName, "id");
  }
}
