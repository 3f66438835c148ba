// Stand-in for the game engine's API (com.mofang.api): the engine's wait view; records whether it shows.
package com.mofang.api;

public class CommonDelegate {

	private int waitViewType = -1;

	public void showWaitView(int type) {
		waitViewType = type;
	}

	public void hideWaitView() {
		waitViewType = -1;
	}

	public boolean isWaitViewShown() {
		return waitViewType != -1;
	}
}
