/*
 * Runs on the UI thread to ask the UC SDK to create its float button for the adapter's current
 * activity, with a callback that only logs the result.
 */
package cn.welleno.sdk.uc;

import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;

final class FloatButtonCreator implements Runnable {
	private final UcSdkAdapter creator;
	FloatButtonCreator(UcSdkAdapter creator) {
		this.creator = creator;
	}
	@Override
	public void run() {
		// Both exceptions are printed and swallowed, so a failed creation leaves no button and
		// does not notify the adapter.
		try {
			UCGameSDK.defaultSDK().createFloatButton(creator.activity, new FloatButtonCallback(FloatButtonCreator.this));
		} catch (final UCCallbackListenerNullException e) {
			e.printStackTrace();
		} catch (final UCFloatButtonCreateException e) {
			e.printStackTrace();
		}
	}

}
