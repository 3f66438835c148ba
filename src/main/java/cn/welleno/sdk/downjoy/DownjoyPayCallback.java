/*
 * Receives the Downjoy payment dialog result for one order and passes it to the game's
 * ResultListener. Errors become failure 2004 with the SDK message appended.
 */
package cn.welleno.sdk.downjoy;

import android.os.Bundle;

import cn.welleno.api.ResultListener;
import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.downjoy.CallbackListener;
import com.downjoy.DownjoyError;

final class DownjoyPayCallback extends CallbackListener {

    final DownjoySdk sdk;
    private final ResultListener resultListener;
    /**
     * Built by DownjoyPayOrderCallback with Key 2001 and UserOrder already set. Success overwrites
     * Key and sends the Bundle again.
     */
    private final Bundle bundle;

    DownjoyPayCallback(DownjoySdk sdk, ResultListener resultListener, Bundle bundle) {
        this.sdk = sdk;
        this.resultListener = resultListener;
        this.bundle = bundle;
    }

    /**
     * 异常回调
     *
     * @param error 异常对象
     */
    @Override
    public void onError(Error error) {
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, DownjoySdk.LOG_TAG, "onError:" + error.getMessage());
        // A generic error reports Java's Error message, not a Downjoy error code.
        this.resultListener.onFailture(2004, "支付错误：" + error.getMessage());
    }

    public void onPaymentError(DownjoyError error, String orderNo) {
        int errorCode = error.getMErrorCode();
        String errorMessage = error.getMErrorMessage();
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, DownjoySdk.LOG_TAG, "onPaymentError:" + errorCode + "|" + errorMessage + "\n orderNo:" + orderNo);
        // The orderNo here is only logged. The game already received its order id in the 2001
        // callback.
        this.resultListener.onFailture(2004, "支付失败：" + errorMessage);
    }

    public void onPaymentSuccess(String orderNo) {
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, DownjoySdk.LOG_TAG, "payment success! \n orderNo:" + orderNo);
        // Success returns the Bundle made when the order was created, with the game order id and
        // Key 2002 for the finished payment.
        this.bundle.putInt("Key", 2002);
        this.resultListener.onSuccess(this.bundle);
    }
}
