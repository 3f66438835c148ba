// Stand-in for the Xiaomi game-center SDK: told how a payment ended.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {

	void finishPayProcess(int code);
}
