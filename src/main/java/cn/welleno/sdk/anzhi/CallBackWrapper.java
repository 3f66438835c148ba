/*
 * Passes each onCallBack state and message straight to the wrapped SDKCallBackListener;
 * AnzhiChannel.submitInfo uses it for the LogoutDialog.
 */
package cn.welleno.sdk.anzhi;

import cn.welleno.api.SDKCallBackListener;

final class CallBackWrapper implements SDKCallBackListener {
    final AnzhiChannel channel;
    @Override
    public void onCallBack(int state, String message) {
        listener.onCallBack(state, message);

    }

    private final SDKCallBackListener listener;

    CallBackWrapper(AnzhiChannel channel, SDKCallBackListener listener) {
        this.channel = channel;
        this.listener = listener;
    }
}
