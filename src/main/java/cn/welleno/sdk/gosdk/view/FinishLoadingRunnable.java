package cn.welleno.sdk.gosdk.view;

/**
 * Posts LoadingView's finish as a Runnable.
 */
final class FinishLoadingRunnable implements Runnable {
	final LoadingView loadingView;

	FinishLoadingRunnable(LoadingView loadingView2) {
		this.loadingView = loadingView2;
	}

	@Override
	public final void run() {
		this.loadingView.finish();
	}
}
