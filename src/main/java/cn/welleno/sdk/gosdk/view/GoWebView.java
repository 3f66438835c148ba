/*
 * WebView for GoFloatWebView pages: it enables JavaScript and zoom, turns off caching, and wires
 * GoWebViewClient and GoWebChromeClient, sharing its loading dialog with the client.
 */
package cn.welleno.sdk.gosdk.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class GoWebView extends WebView {
	/**
	 * Created or re-shown by GoWebViewClient when a page starts loading and hidden when it
	 * finishes; dismissLoading releases it.
	 */
	ProgressDialog loadingDialog;
	Context context;

	public GoWebView(Context context) {
		super(context);
		this.context = context;
		initSettings();
	}

	private void initSettings() {
		WebSettings webSettings = getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		// 25 percent initial scale; together with the wide viewport, pages open zoomed out.
		setInitialScale(25);
		setWebViewClient(new GoWebViewClient(this));
		setWebChromeClient(new GoWebChromeClient(this));
	}

	/**
	 * Null-safe; clearing the field makes the next page start create a new dialog.
	 */
	public final void dismissLoading() {
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
			this.loadingDialog = null;
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Back walks the page history first and falls back to default key handling only when there
		// is no history.
		if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
			goBack();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// nudge the scroll position by one pixel and back on touch down
			int oldY = getScrollY();
			int newY = getScrollY() + 1;
			scrollTo(getScrollX(), newY);
			scrollTo(getScrollX(), oldY);
		}
		return super.onTouchEvent(ev);

	}
}
