// Stand-in for the game engine's API (com.mofang.api): the pay hooks the engine calls.
package com.mofang.api;

public interface IPayHandler {

	void onPay(EventArgs e);

	String createMD5(EventArgs e);
}
