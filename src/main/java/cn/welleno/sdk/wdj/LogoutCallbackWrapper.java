/*
 * Passes the logout dialog's result to the game's SDKCallBackListener with both arguments
 * unchanged, and holds the adapter alongside it.
 */
package cn.welleno.sdk.wdj;

import cn.welleno.api.SDKCallBackListener;

final class LogoutCallbackWrapper  implements SDKCallBackListener {
    final WdjSdk sdk;
    private final SDKCallBackListener listener;

     LogoutCallbackWrapper(WdjSdk sdk, SDKCallBackListener listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

     @Override
     public final void onCallBack(int field, String status) {
        listener.onCallBack(field, status);
    }
}
