// Stand-in for the Baofeng game SDK, compile-only: nothing in the project can create the adapter that uses it.
package com.baofeng.game.sdk.vo;

public class BFGamePayParamInfo {

	public void setCpBillNo(String billNo) {
	}

	public void setExtra(String extra) {
	}

	public void setCpBillMoney(double money) {
	}

	public void setNotifyUrl(String url) {
	}
}
