// Stand-in for the 2324 game SDK: told how login ended (1 = done, with token and sid).
package com.jiubang.game2324;

public interface LoginCallBack {

	void callback(int code, String token, String sid);
}
