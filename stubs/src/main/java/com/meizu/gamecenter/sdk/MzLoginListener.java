// Stand-in for the Meizu game-center SDK: told how login ended.
package com.meizu.gamecenter.sdk;

public interface MzLoginListener {

	void onLoginResult(int code, MzAccountInfo accountInfo, String message);
}
