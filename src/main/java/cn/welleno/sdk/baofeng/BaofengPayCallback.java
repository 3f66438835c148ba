/*
 * Receives the BFGameSDK payment result for one order and passes it to the game's ResultListener.
 * Result 1 becomes a success Bundle with Key 2002 and the order number. Result 22 becomes failure
 * 2004.
 */
package cn.welleno.sdk.baofeng;

import android.os.Bundle;

import cn.welleno.api.ResultListener;

import com.baofeng.game.sdk.listener.BFPayCallbackListener;

final class BaofengPayCallback implements BFPayCallbackListener {

    final BaofengSdk sdk;
    /**
     * The game order number, sent back as UserOrder on success.
     */
    private final String orderNo;
    private final ResultListener resultListener;

    BaofengPayCallback(BaofengSdk sdk, String orderNo, ResultListener listener) {
        this.sdk = sdk;
        this.orderNo = orderNo;
        this.resultListener = listener;
    }

    @Override
    public void onPayResult(int result) {
        Bundle myBundle = new Bundle();
        if (result == 1) {
            myBundle.putInt("Key", 2002);
            myBundle.putString("UserOrder", this.orderNo);
            this.resultListener.onSuccess(myBundle);
        } else if (result == 22) {
            this.resultListener.onFailture(2004, "用户未完成支付操作");
        }
    }

    private void handlePayResult(int result) {
        Bundle myBundle = new Bundle();
        if (result == 1) {
            myBundle.putInt("Key", 2002);
            myBundle.putString("UserOrder", this.orderNo);
            this.resultListener.onSuccess(myBundle);
        } else if (result == 22) {
            this.resultListener.onFailture(2004, "用户未完成支付操作");
        }
    }

}
