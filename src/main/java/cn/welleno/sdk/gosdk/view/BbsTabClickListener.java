/*
 * Opens the forum page from the floating panel: the click resets the forum icon to its normal
 * drawable, then starts GoFloatWebView with extras read from the panel's info.
 */
package cn.welleno.sdk.gosdk.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.welleno.sdk.gosdk.util.ResourceUtil;

final class BbsTabClickListener implements View.OnClickListener {
	final FloatView tabBar;

	BbsTabClickListener(FloatView tabBar) {
		this.tabBar = tabBar;
	}

	@Override
	public final void onClick(View view) {
		this.tabBar.forumIcon.setImageDrawable(this.tabBar.getResources().getDrawable(
				ResourceUtil.getDrawableId(this.tabBar.context, "gogame_tabbar_bbs_normal")));
		Intent bbsIntent = new Intent(this.tabBar.context, GoFloatWebView.class);
		Bundle data = new Bundle();
		// Index 3 goes with the forum page; the service tab passes 4 under the same keys.
		data.putInt("index", 3);
		data.putString("title", "星途互娱 - 论坛");
		data.putString("url", this.tabBar.info.getForumUrl());
		bbsIntent.putExtras(data);
		this.tabBar.context.startActivity(bbsIntent);
	}
}
