/*
 * Drives WebViewWithProgress's loading dialog: the first page start creates it through
 * ProgressDialogUtil, later starts show it again, and each finished page hides it; links load in
 * the same view.
 */
package cn.welleno.sdk.gosdk.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;

final class WebViewWithProgressClient extends WebViewClient {
	final WebViewWithProgress owner;

	WebViewWithProgressClient(WebViewWithProgress owner) {
		this.owner = owner;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (this.owner.loadingDialog != null)
			this.owner.loadingDialog.hide();
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (this.owner.loadingDialog == null) {
			this.owner.loadingDialog = ProgressDialogUtil.showProgressDialog(
					this.owner.context, "努力加载中,请稍等片刻...");
		} else
			this.owner.loadingDialog.show();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The URL is loaded explicitly and true is returned, so the WebView's default URL handling
		// is skipped.
		view.loadUrl(url);
		return true;
	}
}
