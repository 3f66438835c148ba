/*
 * WebView with JavaScript on, caching off, zoom support and a 100 percent initial scale; its
 * WebViewWithProgressClient shows and hides loadingDialog around page loads.
 */
package cn.welleno.sdk.gosdk.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class WebViewWithProgress extends WebView {
	ProgressDialog loadingDialog;
	Context context;

	public WebViewWithProgress(Context context) {
		super(context);
		this.context = context;
		initSettings();
	}

	private void initSettings() {
		WebSettings webSettings = getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setSupportZoom(true);
		setInitialScale(100);
		setWebViewClient(new WebViewWithProgressClient(this));
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Key code 4 is KEYCODE_BACK: back walks the page history before falling back to default
		// key handling.
		if (keyCode == 4 && canGoBack()) {
			goBack();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
