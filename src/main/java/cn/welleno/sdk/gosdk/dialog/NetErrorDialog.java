/*
 * Shows a network-error dialog with a reload button and a settings button. Reload calls the
 * caller's RetryListener and then dismisses. Settings opens the system settings screen and leaves
 * the dialog showing, so the user can come back and retry. onCreate inflates the layout, wires
 * both buttons to onClick, blanks the labels of button1 and button2 and sizes the window by
 * orientation. The context must be an Activity, because the window sizing casts it to one.
 */
package cn.welleno.sdk.gosdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

public final class NetErrorDialog extends Dialog
  implements View.OnClickListener
{
  private Context context;
  private Button reloadButton;
  private Button settingButton;
  /**
   * Called when reload is pressed; the settings button never invokes it.
   */
  private RetryListener retryListener;

  public NetErrorDialog(Context context, RetryListener retryListener)
  {
    super(context, ResourceUtil.getStyleId(context, "GoDialogTheme"));
    this.context = context;
    this.retryListener = retryListener;
  }

  private void initViews()
  {
    // Views are looked up by resource name, so a layout lacking these ids yields null and fails
    // when the listeners are set.
    this.reloadButton = ((Button)findViewById(ResourceUtil.getViewId(this.context, "fail_page_bn_reload")));
    this.settingButton = ((Button)findViewById(ResourceUtil.getViewId(this.context, "fail_page_bn_setting")));
    ((Button)findViewById(ResourceUtil.getViewId(this.context, "button1"))).setText("");
    ((Button)findViewById(ResourceUtil.getViewId(this.context, "button2"))).setText("");
    this.reloadButton.setOnClickListener(this);
    this.settingButton.setOnClickListener(this);
  }

  private void initWindow()
  {
    setCancelable(true);
    Window window = getWindow();
    Display display = ((Activity)this.context).getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams params = window.getAttributes();
    if (SdkUtils.isLandscape(this.context))
      params.width = ((int)(0.5D * display.getWidth()));
    else
      params.width = ((int)(0.85D * display.getWidth()));
    window.setAttributes(params);
  }

  /**
   * Picks the intent by API level and starts it from the stored context; from API 11 on, the
   * general settings screen opens rather than the wireless page.
   */
  private void openNetworkSettings()
  {
    int apiVersion = Build.VERSION.SDK_INT;
    Log.i("NetworkUtil", "currentapiVersion = " + apiVersion);
    Intent intent;
    if (apiVersion < Build.VERSION_CODES.HONEYCOMB)
    {
      // Below API level 11 the wireless settings screen is opened directly
      intent = new Intent();
      intent.setClassName("com.android.settings", "com.android.settings.WirelessSettings");
    }
    else
      intent = new Intent(Settings.ACTION_SETTINGS);
    // The activity is started from the dialog's context, and the dialog itself stays open.
    this.context.startActivity(intent);
  }

  @Override
  public final void onClick(View view)
  {
    if (view.getId() == ResourceUtil.getViewId(this.context, "fail_page_bn_reload"))
    {
      // The listener runs before dismiss, so a retry started here begins while the dialog is still
      // showing.
      this.retryListener.onRetry();
      dismiss();
    }
    else if (view.getId() == ResourceUtil.getViewId(this.context, "fail_page_bn_setting"))
      openNetworkSettings();
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(ResourceUtil.getLayoutId(this.context, "gogame_net_err_page"));
    this.reloadButton = ((Button)findViewById(ResourceUtil.getViewId(this.context, "fail_page_bn_reload")));
    this.settingButton = ((Button)findViewById(ResourceUtil.getViewId(this.context, "fail_page_bn_setting")));
    ((Button)findViewById(ResourceUtil.getViewId(this.context, "button1"))).setText("");
    ((Button)findViewById(ResourceUtil.getViewId(this.context, "button2"))).setText("");
    this.reloadButton.setOnClickListener(this);
    this.settingButton.setOnClickListener(this);
    setCancelable(true);
    // Size the dialog relative to the screen width, depending on orientation
    Window window = getWindow();
    Display display = ((Activity)this.context).getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams params = window.getAttributes();
    // Example: 1920 pixels wide in landscape gives 960, and 720 wide in portrait gives 0.85 * 720
    // = 612.
    if (SdkUtils.isLandscape(this.context))
      params.width = ((int)(0.5D * display.getWidth()));
    else
      params.width = ((int)(0.85D * display.getWidth()));
    window.setAttributes(params);
  }
}
