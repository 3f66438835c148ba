/*
 * Shows a themed confirmation dialog with a logout button and a close button. The logout button
 * dismisses it and reports code 2007 to the SDKCallBackListener; the close button only dismisses.
 * onCreate inflates the layout, wires both buttons to this class's onClick and sizes the window to
 * a share of the screen width. The context must be an Activity, since the window sizing casts it
 * to one.
 */
package cn.welleno.sdk.gosdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import cn.welleno.api.SDKCallBackListener;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

public final class LogoutDialog extends Dialog
  implements View.OnClickListener
{
  private Context context;
  private Button logoutButton;
  private Button closeButton;
  /**
   * Receives the logout result, and only from onClick, after the dialog has been dismissed.
   */
  private SDKCallBackListener listener;

  public LogoutDialog(Context context, SDKCallBackListener listener)
  {
    super(context, ResourceUtil.getStyleId(context, "GoDialogTheme"));
    this.context = context;
    this.listener = listener;
  }

  /**
   * Does the same view lookup and wiring that onCreate performs inline; the views exist only after
   * setContentView has run.
   */
  private void initViews()
  {
    this.logoutButton = ((Button)findViewById(ResourceUtil.getViewId(this.context, "go_bun_logout")));
    this.closeButton = ((Button)findViewById(ResourceUtil.getViewId(this.context, "button2")));
    this.closeButton.setText("关闭");
    ((Button)findViewById(ResourceUtil.getViewId(this.context, "button1"))).setText("");
    this.logoutButton.setOnClickListener(this);
    this.closeButton.setOnClickListener(this);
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

  @Override
  public final void onClick(View view)
  {
    // View ids are resolved by name through ResourceUtil on each click, so they match the ids used
    // when the buttons were wired.
    if (view.getId() == ResourceUtil.getViewId(this.context, "button2"))
      dismiss();
    else if (view.getId() == ResourceUtil.getViewId(this.context, "go_bun_logout"))
    {
      // The dialog is dismissed before the listener is told, so the callback runs with the dialog
      // already closed.
      dismiss();
      this.listener.onCallBack(2007, "用户退出账号");
    }
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(ResourceUtil.getLayoutId(this.context, "gogame_logout"));
    this.logoutButton = ((Button)findViewById(ResourceUtil.getViewId(this.context, "go_bun_logout")));
    this.closeButton = ((Button)findViewById(ResourceUtil.getViewId(this.context, "button2")));
    this.closeButton.setText("关闭");
    ((Button)findViewById(ResourceUtil.getViewId(this.context, "button1"))).setText("");
    this.logoutButton.setOnClickListener(this);
    this.closeButton.setOnClickListener(this);
    setCancelable(true);
    // Size the dialog relative to the screen width, depending on orientation
    Window window = getWindow();
    Display display = ((Activity)this.context).getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams params = window.getAttributes();
    // Example: a 1920-pixel-wide landscape display gives 0.5 * 1920 = 960, and a 1080-pixel-wide
    // portrait one gives 0.85 * 1080 = 918, truncated to int.
    if (SdkUtils.isLandscape(this.context))
      params.width = ((int)(0.5D * display.getWidth()));
    else
      params.width = ((int)(0.85D * display.getWidth()));
    window.setAttributes(params);
  }
}
