/*
 * Loads every clicked link in the same WebView instead of handing it elsewhere; page start and
 * finish events only defer to the default handling.
 */
package cn.welleno.sdk.gosdk.dialog;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebClient extends WebViewClient
{
  final WebDialog dialog;

  WebClient(WebDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
  }

  @Override
  public final void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    super.onPageStarted(view, url, favicon);
  }

  // Keep navigation inside the dialog's WebView
  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    view.loadUrl(url);
    // Returning true tells WebView the URL was handled here.
    return true;
  }
}
