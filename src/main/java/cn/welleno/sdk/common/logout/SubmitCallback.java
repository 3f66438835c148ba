/*
 * Callback receiving parsed GameCenterInfo on success, or a failure without details.
 */
package cn.welleno.sdk.common.logout;

import cn.welleno.sdk.gosdk.model.GameCenterInfo;

public interface SubmitCallback {
	void onSuccess(GameCenterInfo info);
	void onFailure();
}
