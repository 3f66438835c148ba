/*
 * Handles the UC game SDK's initialization result. On code 0 it calls onInitSuccess and then, if
 * the adapter's pendingInit flag is set, relogin. On -100 it starts initialization again. Every
 * other code is only logged.
 */
package cn.welleno.sdk.uc;

import cn.welleno.sdk.common.SdkConfig;
import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.uc.gamesdk.UCCallbackListener;

final class InitCallback implements UCCallbackListener {

	final UcSdkAdapter sdk;

	InitCallback(UcSdkAdapter sdk) {
		this.sdk = sdk;
	}

	private void handleInitResult(int code, String msg) {
		SdkUtils
				.logWhenDebugEnabled(
						SdkUtils.LOG_LEVEL_DEBUG,
						"GameSDK_UC",
						"UCGameSDK初始化接口返回数据 msg:" + msg + ",code:" + code
								+ ",debug:" + SdkConfig.isDebugEnabled() + "\n");

		switch (code) {

		case 0: // 初始化成功
			sdk.onInitSuccess();
			if (sdk.pendingInit) {
				sdk.relogin();
			}
			break;

		case -100:
			SdkUtils
					.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR,
							"GameSDK_UC", "初始化失败，重新初始化");
			sdk.initSdk();// 初始化失败，重新初始化
			break;
		default:

		}
	}

	@Override
	public final void callback(int code, Object data) {
		String msg = (String) data;
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG,
				"GameSDK_UC", "UCGameSDK初始化接口返回数据 msg:" + msg + ",code:"
						+ code + ",debug:" + SdkConfig.isDebugEnabled() + "\n");

		switch (code) {

		case 0: // 初始化成功
			sdk.onInitSuccess();
			if (sdk.pendingInit) {
				sdk.relogin();
			}
			break;

		case -100:
			SdkUtils
					.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR,
							"GameSDK_UC", "初始化失败，重新初始化");
			// Each -100 result triggers another initSdk call, so repeated failures keep retrying,
			// with no count or delay in this code.
			sdk.initSdk();// 初始化失败，重新初始化
			break;
		default:

		}
	}
}
