/*
 * Cancels the in-flight user-info request when the progress dialog is cancelled; httpClient stays
 * null until verifyLogin first creates it.
 */
package cn.welleno.sdk.wdj;

import android.content.DialogInterface;

final class CancelListener  implements DialogInterface.OnCancelListener {
    final WdjSdk sdk;

    CancelListener(WdjSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (sdk.httpClient != null) {
            sdk.httpClient.cancel();
        }
    }
}
