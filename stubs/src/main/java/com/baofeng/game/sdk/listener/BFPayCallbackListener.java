// Stand-in for the Baofeng game SDK, compile-only: nothing in the project can create the adapter that uses it.
package com.baofeng.game.sdk.listener;

public interface BFPayCallbackListener {

	void onPayResult(int result);
}
