// Stand-in for the game engine's API (com.mofang.api): the platform hooks the engine calls.
package com.mofang.api;

public interface ICommonHandler {

	void showUserCenter();

	void showExitDlg();

	void logout();

	void onExit(EventArgs e);

	boolean isNeedPlatformInit();

	void onPlatformInit();

	boolean isCustomAppUpdate();

	void customAppUpdate(String appName, String appUrl, boolean isForceUpdate);
}
