/*
 * Runnable that runs the adapter's Wandou login again, used to retry it on the UI thread.
 */
package cn.welleno.sdk.wdj;

final class LoginRunnable implements Runnable {
	final WdjSdk sdk;

	LoginRunnable(WdjSdk sdk) {
		this.sdk = sdk;
	}

	@Override
	public final void run() {
		sdk.loginWithWandou();
	}
}
