// Stand-in for the Baidu (Duoku) game SDK: the callback the platform answers with a JSON string.
package com.duoku.platform;

public abstract class IDKSDKCallBack {

	public abstract void onResponse(String response);
}
