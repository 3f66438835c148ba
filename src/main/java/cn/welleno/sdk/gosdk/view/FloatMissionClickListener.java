/*
 * Click handler for the float view's mission icon: it resets the icon to the plain normal
 * drawable, then opens GoFloatWebView with tab index 2, a fixed title and the task URL from the
 * game-center info.
 */
package cn.welleno.sdk.gosdk.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.welleno.sdk.gosdk.util.ResourceUtil;

// mission
final class FloatMissionClickListener implements View.OnClickListener{
	
	FloatView floatView;
	
	FloatMissionClickListener(FloatView floatView){
		this.floatView = floatView;
	}
	
	@Override
	public final void onClick(View v) {
		// Swapping back to the unnumbered drawable before launching clears any count badge that
		// FloatView set. The badge stays cleared for the life of this view.
		floatView.missionIcon.setImageDrawable(floatView.getResources()
				.getDrawable(ResourceUtil.getDrawableId(floatView.context,
						"gogame_tabbar_mission_normal")));
		Intent i = new Intent(floatView.context, GoFloatWebView.class);
		Bundle bundle = new Bundle();
		bundle.putInt("index", 2);
		bundle.putString("title", "Demo游戏 - 任务");
		bundle.putString("url", floatView.info.getTaskUrl());
		i.putExtras(bundle);
		floatView.context.startActivity(i);
	}
}
