package cn.welleno.sdk.gosdk.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returning true consumes every event so the logo receives the whole gesture sequence.
 */
final class FloatTouchListener implements View.OnTouchListener {
	final FloatView2 floatView;

	FloatTouchListener(FloatView2 floatView2) {
		this.floatView = floatView2;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		this.floatView.handleTouch(event);
		return true;
	}
}
