// Stand-in for the Qihoo 360 game SDK: the callback the platform answers with a JSON string.
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {

	void onFinished(String data);
}
