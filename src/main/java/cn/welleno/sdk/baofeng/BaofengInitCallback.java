/*
 * Receives the result of BFGameSDK.initSDK and stores it in BaofengSdk's shared initialized flag,
 * which BaofengSdk.login checks before opening the SDK login.
 */
package cn.welleno.sdk.baofeng;

import com.baofeng.game.sdk.listener.BFGameCallbackListener;

final class BaofengInitCallback implements BFGameCallbackListener {

    final BaofengSdk sdk;

    BaofengInitCallback(BaofengSdk sdk) {
        this.sdk = sdk;
    }

    /**
     * 初始化结果：1 表示成功
     */
    @Override
    public void callback(int result) {
        if (result == 1) {
            sdk.initialized = true;
        } else {
            sdk.initialized = false;
        }
    }

}
