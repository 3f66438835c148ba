// Stand-in for the Meizu game-center SDK: told how a payment ended.
package com.meizu.gamecenter.sdk;

public interface MzPayListener {

	void onPayResult(int code, String message);
}
