/*
 * Turns the platform payment result into a toast and a callback on the game's result listener.
 * Code 0 reports success code 2002 with the stored order number, -18004 reports 2003, and -18003
 * or any other code reports 2004.
 */
package cn.welleno.sdk.ndplatform;

import android.os.Bundle;
import android.widget.Toast;

import com.nd.commplatform.NdMiscCallbackListener;

final class PayProcessListener implements NdMiscCallbackListener.OnPayProcessListener {
    final OrderListener orderListener;

    PayProcessListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    /** 处理支付结果 */
    @Override
    public void finishPayProcess(int resultCode) {
        if (resultCode == 0) {
            Toast.makeText(orderListener.owner.context, "购买成功", Toast.LENGTH_SHORT)
                    .show();

            Bundle bundle = new Bundle();
            bundle.putInt("Key", 2002);
            // The order number is read through the OrderListener's owner, because this listener
            // holds no NdSdk reference of its own.
            bundle.putString("UserOrder", orderListener.owner.orderNumber);

            orderListener.owner.resultListener.onSuccess(bundle);

        } else if (resultCode == -18003) {
            Toast.makeText(orderListener.owner.context, "购买失败", Toast.LENGTH_SHORT)
                    .show();
            orderListener.owner.resultListener.onFailture(2004,"用户未完成支付操作");

        } else if (resultCode == -18004) {
            Toast.makeText(orderListener.owner.context, "取消", Toast.LENGTH_SHORT)
                    .show();
            orderListener.owner.resultListener.onFailture(2003,"用户未完成支付操作");

        } else {
            // Unrecognized codes have the raw result code appended to the toast text.
            Toast.makeText(orderListener.owner.context, "购买失败" + resultCode,
                    Toast.LENGTH_SHORT).show();
            orderListener.owner.resultListener.onFailture(2004,"用户未完成支付操作");    }
    }
}
