/*
 * Posted by FloatViewManager 3 s after a logo touch ends; it dims the logo to alpha 150 only when
 * no panel is open.
 */
package cn.welleno.sdk.gosdk.view;

final class PanelFadeRunnable implements Runnable {
	final FloatViewManager floatView;

	PanelFadeRunnable(FloatViewManager floatView) {
		this.floatView = floatView;
	}

	@Override
	public final void run() {
		if (!this.floatView.panelShown)
			this.floatView.logo.setAlpha(150);
	}
}
