/*
 * Forwards every touch on the floating logo to FloatViewManager.handleTouch and returns true,
 * consuming the event so the manager receives the whole gesture.
 */
package cn.welleno.sdk.gosdk.view;

import android.view.MotionEvent;
import android.view.View;

final class FloatTouchListener implements View.OnTouchListener {
	final FloatViewManager floatView;

	FloatTouchListener(FloatViewManager floatView) {
		this.floatView = floatView;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		this.floatView.handleTouch(event);
		return true;
	}
}
