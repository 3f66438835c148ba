/*
 * Forwards a logout to the engine's login delegate.
 */
package com.talnolor.shell;

import com.mofang.api.MofangAPI;

/**
 * 通知游戏引擎玩家登录状态
 */
public class GardeniaLogin {

	public static void logout() {
		MofangAPI.getLoginDelegate().logout();
	}
}
