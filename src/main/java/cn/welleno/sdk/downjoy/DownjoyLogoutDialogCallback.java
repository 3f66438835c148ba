/*
 * Connects the confirmation LogoutDialog to DownjoySdk.logout, passing on the context and the
 * game's listener captured when the dialog was built.
 */
package cn.welleno.sdk.downjoy;

import android.content.Context;

import cn.welleno.api.SDKCallBackListener;

final class DownjoyLogoutDialogCallback implements SDKCallBackListener {

    final DownjoySdk sdk;
    private final Context context;
    private final SDKCallBackListener listener;

    DownjoyLogoutDialogCallback(DownjoySdk sdk, Context context, SDKCallBackListener listener) {
        this.sdk = sdk;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onCallBack(int code, String msg) {
        // The code and message from the dialog are ignored; any call here starts logout.
        this.sdk.logout(this.context, this.listener);
    }

}
