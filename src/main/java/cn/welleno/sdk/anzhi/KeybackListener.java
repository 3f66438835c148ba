/*
 * Receives the Anzhi back-key callback and only logs its string at error level, changing no
 * channel state.
 */
package cn.welleno.sdk.anzhi;

import android.util.Log;

import com.anzhi.usercenter.sdk.inter.KeybackCall;

final class KeybackListener implements KeybackCall {
    final AnzhiChannel channel;
    @Override
    public void KeybackCall(String st) {
        Log.e("GameSDK_AnZhi", "st==========" + st);

    }

    KeybackListener(AnzhiChannel channel) {
        this.channel = channel;
    }
}
