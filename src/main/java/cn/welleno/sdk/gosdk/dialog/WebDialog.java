/*
 * Shows a web page inside a themed dialog with a title bar and a close button. The page is either
 * a bundled asset with a fixed title, or a URL and title passed by the caller. onCreate inflates
 * the layout, sets the title, configures the WebView and loads the URL, then sizes the window to a
 * share of the screen's width and height by orientation. Link clicks stay in the same view through
 * WebClient, and close is the only button wired to onClick. The context must be an Activity, since
 * the sizing casts it to one.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

public final class WebDialog extends Dialog
  implements View.OnClickListener
{
  private Context context;
  private TextView titleView;
  private Button backButton;
  private Button closeButton;
  private WebView webView;
  private String url;
  private String title;

  public WebDialog(Context context)
  {
    super(context, ResourceUtil.getStyleId(context, "GoDialogTheme"));
    this.context = context;
    this.url = "file:///android_asset/index.html";
    this.title = "示例平台注册许可协议";
  }

  /**
   * The url is loaded only in onCreate, so it must be set before the dialog is first shown.
   */
  public WebDialog(Context context, String url, String title)
  {
    super(context, ResourceUtil.getStyleId(context, "GoDialogTheme"));
    this.context = context;
    this.url = url;
    this.title = title;
  }

  private void initViews()
  {
    this.titleView = ((TextView)findViewById(ResourceUtil.getViewId(this.context, "tv_title")));
    this.titleView.setText(this.title);
    this.backButton = ((Button)findViewById(ResourceUtil.getViewId(this.context, "bun_back")));
    // The back button's label is cleared, and it gets no click listener here.
    this.backButton.setText("");
    this.closeButton = ((Button)findViewById(ResourceUtil.getViewId(this.context, "bun_close")));
    this.closeButton.setOnClickListener(this);
    this.webView = ((WebView)findViewById(ResourceUtil.getViewId(this.context, "webView")));
    this.webView.getSettings().setJavaScriptEnabled(true);
    // No cache, so each load goes to the network.
    this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    this.webView.getSettings().setSupportZoom(true);
    this.webView.getSettings().setBuiltInZoomControls(true);
    this.webView.getSettings().setUseWideViewPort(true);
    // Initial scale 25 starts the page at 25 percent zoom; with a wide viewport and zoom controls
    // the user can enlarge it.
    this.webView.setInitialScale(25);
    this.webView.setWebViewClient(new WebClient(this));
    this.webView.loadUrl(this.url);
  }

  /**
   * Applies the same WebView settings as initViews but loads no URL.
   */
  private void initWebView()
  {
    this.webView = ((WebView)findViewById(ResourceUtil.getViewId(this.context, "webView")));
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    this.webView.getSettings().setSupportZoom(true);
    this.webView.getSettings().setBuiltInZoomControls(true);
    this.webView.getSettings().setUseWideViewPort(true);
    this.webView.setInitialScale(25);
    this.webView.setWebViewClient(new WebClient(this));
  }

  private void initWindow()
  {
    setCancelable(true);
    Window window = getWindow();
    Display display = ((Activity)this.context).getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams params = window.getAttributes();
    // Example on a 1920x1080 landscape display: 0.6 * 1920 = 1152 wide and 0.75 * 1080 = 810 high.
    if (SdkUtils.isLandscape(this.context))
    {
      params.width = ((int)(0.6D * display.getWidth()));
      params.height = ((int)(0.75D * display.getHeight()));
    }
    else
    {
      params.width = ((int)(0.85D * display.getWidth()));
      params.height = ((int)(0.5D * display.getHeight()));
    }
    window.setAttributes(params);
  }

  @Override
  public final void onClick(View view)
  {
    // Only the close button is registered, so other clicks do nothing.
    if (view.getId() == ResourceUtil.getViewId(this.context, "bun_close"))
      dismiss();
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(ResourceUtil.getLayoutId(this.context, "gogame_activity_view_web"));
    this.titleView = ((TextView)findViewById(ResourceUtil.getViewId(this.context, "tv_title")));
    this.titleView.setText(this.title);
    this.backButton = ((Button)findViewById(ResourceUtil.getViewId(this.context, "bun_back")));
    this.backButton.setText("");
    this.closeButton = ((Button)findViewById(ResourceUtil.getViewId(this.context, "bun_close")));
    this.closeButton.setOnClickListener(this);
    this.webView = ((WebView)findViewById(ResourceUtil.getViewId(this.context, "webView")));
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    this.webView.getSettings().setSupportZoom(true);
    this.webView.getSettings().setBuiltInZoomControls(true);
    this.webView.getSettings().setUseWideViewPort(true);
    this.webView.setInitialScale(25);
    this.webView.setWebViewClient(new WebClient(this));
    // Each onCreate loads the page again, and with LOAD_NO_CACHE it is fetched without cached
    // copies.
    this.webView.loadUrl(this.url);
    setCancelable(true);
    // Size the dialog relative to the screen, depending on orientation
    Window window = getWindow();
    Display display = ((Activity)this.context).getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams params = window.getAttributes();
    // In portrait, a 1080x1920 display gives 0.85 * 1080 = 918 wide and 0.5 * 1920 = 960 high; the
    // int casts truncate toward zero.
    if (SdkUtils.isLandscape(this.context))
    {
      params.width = ((int)(0.6D * display.getWidth()));
      params.height = ((int)(0.75D * display.getHeight()));
    }
    else
    {
      params.width = ((int)(0.85D * display.getWidth()));
      params.height = ((int)(0.5D * display.getHeight()));
    }
    window.setAttributes(params);
  }
}
