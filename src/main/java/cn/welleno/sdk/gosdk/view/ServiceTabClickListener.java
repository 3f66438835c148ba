/*
 * Opens the customer-service page from the floating panel by starting GoFloatWebView with page
 * index 4, a title and the help URL from the panel's info. Unlike the forum tab, it leaves the tab
 * icon unchanged.
 */
package cn.welleno.sdk.gosdk.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class ServiceTabClickListener implements View.OnClickListener {
	final FloatView tabBar;

	ServiceTabClickListener(FloatView tabBar) {
		this.tabBar = tabBar;
	}

	@Override
	public final void onClick(View v) {
		Intent bbsIntent = new Intent(this.tabBar.context, GoFloatWebView.class);
		Bundle data = new Bundle();
		data.putInt("index", 4);
		data.putString("title", "星途互娱 - 客服");
		data.putString("url", this.tabBar.info.getHelpUrl());
		bbsIntent.putExtras(data);
		this.tabBar.context.startActivity(bbsIntent);
	}
}
