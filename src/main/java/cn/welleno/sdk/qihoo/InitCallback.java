/*
 * Marks the shared Qihoo360Sdk initialized when Matrix.init reports back, whatever the result
 * string says, so later initSdk calls skip init.
 */
package cn.welleno.sdk.qihoo;

import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

final class InitCallback implements IDispatcherCallback {
	final Qihoo360Sdk sdk;
	InitCallback(Qihoo360Sdk sdk) { this.sdk = sdk; }
    @Override
    public void onFinished(String data) {
    	SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_360", "360SDK Init,result is " + data);
        sdk.initialized = true;
    }
}
