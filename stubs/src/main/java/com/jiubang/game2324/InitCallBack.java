// Stand-in for the 2324 game SDK: told how init ended (1 = done).
package com.jiubang.game2324;

public interface InitCallBack {

	void callback(int code);
}
