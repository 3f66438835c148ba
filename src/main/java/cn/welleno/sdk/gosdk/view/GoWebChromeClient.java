package cn.welleno.sdk.gosdk.view;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Turns JavaScript alerts into a native non-cancelable dialog.
 */
final class GoWebChromeClient extends WebChromeClient {
	final GoWebView owner;

	GoWebChromeClient(GoWebView owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onJsAlert(WebView arg0, String arg1, String arg2,
			JsResult result) {
		AlertDialog.Builder b2 = new AlertDialog.Builder(arg0.getContext());  
        b2.setTitle("星途互娱平台提示").setMessage(arg2).setPositiveButton("确定",  
                null); 
        b2.setCancelable(false);
        b2.create().show(); 
        // The result is confirmed at once, so the page does not wait for the dialog to be closed.
        result.confirm();  
        return true; 
	}
}
