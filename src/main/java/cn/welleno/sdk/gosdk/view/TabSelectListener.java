/*
 * Tab header click handler that moves GoFloatWebView's ViewPager to the page index fixed at
 * construction.
 */
package cn.welleno.sdk.gosdk.view;

import android.view.View;

public final class TabSelectListener implements View.OnClickListener {
	final GoFloatWebView activity;
	private int index = 0;

	public TabSelectListener(GoFloatWebView activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		this.activity.viewPager.setCurrentItem(this.index);
	}
}
