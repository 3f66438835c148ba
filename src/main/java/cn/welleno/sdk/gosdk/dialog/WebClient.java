package cn.welleno.sdk.gosdk.dialog;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every navigation inside the dialog's WebView.
 */
final class WebClient extends WebViewClient
{
  final WebDialog dialog;

  /**
   * Holds the owning dialog; none of the callbacks shown use it.
   */
  WebClient(WebDialog paramWebDialog)
  {
    this.dialog = paramWebDialog;
  }

  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    super.onPageFinished(paramWebView, paramString);
  }

  @Override
  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    super.onPageStarted(paramWebView, paramString, paramBitmap);
  }

  // Keep navigation inside the dialog's WebView
  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    // Returning true after loadUrl stops the system from opening the link in another app.
    paramWebView.loadUrl(paramString);
    return true;
  }
}
