/*
 * Shows JavaScript alerts from a GoWebView page as a native AlertDialog.
 */
package cn.welleno.sdk.gosdk.view;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class GoWebChromeClient extends WebChromeClient {
	final GoWebView owner;

	GoWebChromeClient(GoWebView owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());  
        builder.setTitle("星途互娱平台提示").setMessage(message).setPositiveButton("确定",  
                null); 
        builder.setCancelable(false);
        builder.create().show(); 
        // The JS result is confirmed at once rather than on the button press, so the page script
        // carries on while the dialog is still visible; returning true suppresses the WebView's
        // own alert.
        result.confirm();  
        return true; 
	}
}
