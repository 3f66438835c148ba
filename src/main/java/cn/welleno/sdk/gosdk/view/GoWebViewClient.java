/*
 * Ties GoWebView's loading dialog to page loads: onPageStarted creates it once and shows it again
 * afterwards, onPageFinished hides it without releasing it, and each link is loaded in the same
 * view.
 */
package cn.welleno.sdk.gosdk.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;

final class GoWebViewClient extends WebViewClient {
	final GoWebView owner;

	GoWebViewClient(GoWebView owner) {
		this.owner = owner;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (this.owner.loadingDialog != null) {
			// hide keeps the dialog object for reuse; only dismissLoading releases it.
			this.owner.loadingDialog.hide();
		}
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (this.owner.loadingDialog == null) {
			this.owner.loadingDialog = ProgressDialogUtil.showProgressDialog(
					this.owner.context, "努力加载中,请稍等片刻...");
		} else {
			this.owner.loadingDialog.show();
		}
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The URL is loaded explicitly and true is returned, which skips the WebView's default URL
		// handling.
		view.loadUrl(url);
		return true;
	}
}
