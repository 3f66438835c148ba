/*
 * Single callback for channel events, each reported as a code and message.
 */
package cn.welleno.api;

/**
 * 渠道事件（如切换账号）回调给游戏的监听器
 */
public interface SDKCallBackListener {

	void onCallBack(int code, String msg);
}
