/*
 * Web client for the pay web view that ties its progress dialog to page loads. The dialog is shown
 * when a page starts and hidden when it finishes, and every navigation is kept inside the same
 * WebView.
 */
package cn.welleno.sdk.gosdk.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.welleno.sdk.gosdk.util.SdkUtils;

/**
 * Pay Web View Client Callback.
 */
final class PayWebViewClient extends WebViewClient {
	PayWebView payWebView;

	PayWebViewClient(PayWebView payWebView) {
		this.payWebView = payWebView;
	}

	// on finished
	@Override
	public final void onPageFinished(WebView webview, String url) {
		// The dialog is hidden rather than dismissed, so the same instance can be shown again by
		// the next onPageStarted.
		super.onPageFinished(webview, url);
		// hide progress dialog
		payWebView.progressDialog.hide();
		// debug mode
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "DemoSDK", "url=" + url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// display progress dialog
		payWebView.progressDialog.show();
	}

	@Override
	final public boolean shouldOverrideUrlLoading(WebView webView, String s) {
		// Loading the URL here and returning true keeps links inside this WebView. Each such load
		// fires onPageStarted again, so the dialog reappears for every navigation.
		webView.loadUrl(s);
		return true;
	}

}
