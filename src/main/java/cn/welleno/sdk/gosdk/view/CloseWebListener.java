/*
 * Closes GoFloatWebView: each page in its pages list first has its loading dialog dismissed, a
 * null list is skipped, then the activity finishes.
 */
package cn.welleno.sdk.gosdk.view;

import android.view.View;

final class CloseWebListener implements View.OnClickListener {
	final GoFloatWebView activity;

	CloseWebListener(GoFloatWebView activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (this.activity.pages != null) {
			for (GoWebView gv : this.activity.pages)
				gv.dismissLoading();
		}
		this.activity.finish();
	}
}
