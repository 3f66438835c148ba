/*
 * Dialog click handler that opens the system settings screen through the Context given at
 * construction.
 */
package cn.welleno.sdk.gosdk.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

final class OpenSettingsListener implements DialogInterface.OnClickListener {
  private final Context context;

  OpenSettingsListener(Context context) {
    this.context = context;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // 如果版本小于11，则跳转到无线设置页面（WirelessSettings），否则跳转到
    // Settings.ACTION_SETTINGS
    Intent intent = null;
    // 判断手机系统版本号
    final int currentapiVersion = Build.VERSION.SDK_INT;
    Log.i("NetworkUtil", "currentapiVersion = " + currentapiVersion);

    // Below API 11 the stock settings app's wireless screen is targeted by explicit component
    // name; API 11 and later use the general settings action.
    if (currentapiVersion < Build.VERSION_CODES.HONEYCOMB) {
      intent = new Intent();
      intent.setClassName("com.android.settings", "com.android.settings.WirelessSettings");
    } else {
      intent = new Intent(Settings.ACTION_SETTINGS);
    }

    // The stored Context launches the activity, so it has to be one able to start activities, such
    // as an Activity.
    context.startActivity(intent);
  }
}
