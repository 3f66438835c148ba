// Stand-in for the 2324 game SDK: told how a recharge ended (empty = not paid).
package com.jiubang.game2324;

public interface RechargeCallBack {

	void callback(String result);
}
