/*
 * Click handler for the float view's profile icon: it opens GoFloatWebView with tab index 1, a
 * fixed title and the message URL taken from the float view's game-center info.
 */
package cn.welleno.sdk.gosdk.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

// message
final class FloatMessageClickListener implements View.OnClickListener{
	
	FloatView floatView;
	
	FloatMessageClickListener(FloatView floatView){
		this.floatView = floatView;
	}

	@Override
	public final void onClick(View v) {
			Intent i = new Intent(floatView.context, GoFloatWebView.class);
			Bundle bundle = new Bundle();
			// Index 1 here and index 2 in the mission listener; the three extras together describe
			// the page to open.
			bundle.putInt("index", 1);
			bundle.putString("title", "Demo游戏 - 消息");
			bundle.putString("url", floatView.info.getMessageUrl());
			i.putExtras(bundle);
			floatView.context.startActivity(i);
	}
}
