package cn.welleno.sdk.common.logout;

import cn.welleno.sdk.common.ChannelUserInfo;

/**
 * onSuccess can receive null when the request was cancelled.
 */
public interface UserDataCallback {

	/**
	 * 获取用户信息成功
	 * @param data
	 */
	void onSuccess(ChannelUserInfo data);
	/**
	 * 获取用户信息失败，传失败原因
	 * @param failedMsg
	 */
	void onFailure(String failedMsg);
}
