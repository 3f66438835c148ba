// Stand-in for the Baofeng game SDK, compile-only: nothing in the project can create the adapter that uses it.
package com.baofeng.game.sdk.vo;

import com.baofeng.game.sdk.type.BFOrientation;

public class BFGameParamInfo {

	public void setCpId(int cpId) {
	}

	public void setCpKey(String cpKey) {
	}

	public void setGameId(int gameId) {
	}

	public void setServerId(int serverId) {
	}

	public void setChannelId(int channelId) {
	}

	public void setScreenOrientation(BFOrientation orientation) {
	}
}
