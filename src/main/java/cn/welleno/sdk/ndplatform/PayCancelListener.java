/*
 * Cancelling the payment progress dialog cancels the shared order request, if pay() has already
 * created its PayTask.
 */
package cn.welleno.sdk.ndplatform;

import android.content.DialogInterface;

/** 支付请求取消监听器 */
final class PayCancelListener implements DialogInterface.OnCancelListener {
    final NdSdk owner;

    PayCancelListener(NdSdk owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (owner.orderClient != null) {
            owner.orderClient.cancel();
        }
    }
}
