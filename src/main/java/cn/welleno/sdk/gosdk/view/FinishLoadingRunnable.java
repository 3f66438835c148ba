/*
 * Runnable that calls finish() on the held LoadingView when it runs.
 */
package cn.welleno.sdk.gosdk.view;

final class FinishLoadingRunnable implements Runnable {
	final LoadingView loadingView;

	FinishLoadingRunnable(LoadingView loadingView) {
		this.loadingView = loadingView;
	}

	@Override
	public final void run() {
		this.loadingView.finish();
	}
}
