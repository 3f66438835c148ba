/*
 * PagerAdapter for GoFloatWebView that pages over a fixed list of views, adding a view to the
 * ViewPager when its position is instantiated and removing it when it is destroyed.
 */
package cn.welleno.sdk.gosdk.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

final class TabPagerAdapter extends PagerAdapter {
	final GoFloatWebView activity;
	private final ArrayList pages;

	TabPagerAdapter(GoFloatWebView activity, ArrayList pages) {
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) this.pages.get(position));
	}

	@Override
	public final int getCount() {
		return this.pages.size();
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) this.pages.get(position));
		return this.pages.get(position);
	}

	@Override
	public final boolean isViewFromObject(View container, Object object) {
		// The first argument is the page view being checked, and instantiateItem returns that same
		// view as its key, so object identity decides the match.
		return container == object;
	}
}
