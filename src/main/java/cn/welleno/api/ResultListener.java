/*
 * Callback pair through which the SDK hands a call's outcome back.
 */
package cn.welleno.api;

import android.os.Bundle;

/**
 * 游戏接入者接收SDK调用结果的监听器
 */
public interface ResultListener {

	void onSuccess(Bundle bundle);

	void onFailture(int code, String msg);
}
