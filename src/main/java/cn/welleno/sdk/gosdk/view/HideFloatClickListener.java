/*
 * Hide button of the floating panel; it calls confirmHide on the panel's listener, which opens the
 * confirmation dialog.
 */
package cn.welleno.sdk.gosdk.view;

import android.view.View;

final class HideFloatClickListener implements View.OnClickListener {
	final FloatView tabBar;

	HideFloatClickListener(FloatView tabBar) {
		this.tabBar = tabBar;
	}

	@Override
	public final void onClick(View view) {
		this.tabBar.listener.confirmHide();
	}
}
