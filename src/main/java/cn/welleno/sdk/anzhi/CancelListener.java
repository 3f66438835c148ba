/*
 * When the payment progress dialog is cancelled, cancels the channel's current order request; if
 * no request client exists yet, nothing happens.
 */
package cn.welleno.sdk.anzhi;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
    final AnzhiChannel channel;

    CancelListener(AnzhiChannel anzhiChannel) {
        this.channel = anzhiChannel;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (channel.httpClient != null) {
            channel.httpClient.cancel();
        }
    }
}
