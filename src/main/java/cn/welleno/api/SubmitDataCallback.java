/*
 * Handles the server's reply to submitData. Both network errors and server replies cancel the
 * shared task and only log the result: code 1 is logged as success, any other code as failure.
 */
package cn.welleno.api;

import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.welleno.sdk.gosdk.task.TaskCallback;

/**
 * 提交数据后的回调<br>
 */
final class SubmitDataCallback implements TaskCallback{
	final GoGameSDK sdk;

	SubmitDataCallback(GoGameSDK sdk) {
		this.sdk=sdk;
	}
	
	@Override
	public final void onError(int code, String msg) {
		// goSdkTask is the same object gameActivation uses, since GoGameSDK creates it once and
		// reuses it.
		sdk.goSdkTask.cancel();
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR,
				GoGameSDK.TAG, "SubmitData is Fail!netErrorCode="
						+ code + ",netErrorMsg="
						+ msg);
	}
	
	@Override
	public final void onFailure(int code, String msg) {
		sdk.goSdkTask.cancel();
		if (code == 1) {
			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG,
					GoGameSDK.TAG, "SubmitData Success!code=" + code
							+ ",msg=" + msg);
		} else {
			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR,
					GoGameSDK.TAG, "SubmitData is Fail!code=" + code
							+ ",msg=" + msg);
		}
	}	
}
