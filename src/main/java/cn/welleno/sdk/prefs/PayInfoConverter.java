/*
 * Builds an NdBuyInfo from a platform PayInfo and an order serial, checking the inputs in order: a
 * non-blank serial, a non-blank price, a price of at least 0.01, a non-blank and positive count,
 * and a total of price times count no greater than 1000000. The first failed check shows a short
 * Toast and null is returned. Only when every check passes is a filled NdBuyInfo returned.
 */
package cn.welleno.sdk.prefs;

import android.content.Context;
import android.widget.Toast;

import cn.welleno.api.PayInfo;

import com.nd.commplatform.entry.NdBuyInfo;

/**
 * 重新生成PayInfoBean
 */
public final class PayInfoConverter {
    /**
     * PayInfo创建NdBuyInfo
     *
     * @param serial 订单号
     * @return buyInfo 新生成的payinfo对象
     */
    private static NdBuyInfo buildBuyInfo(Context context, PayInfo payInfo, String serial) {
        NdBuyInfo buyInfo = null;
        final String productId = payInfo.getProductId();
        final String productName = payInfo.getProductName();
        // A null amount becomes the text "null", which passes the blank check below and makes
        // parseDouble throw NumberFormatException.
        final String amountString = String.valueOf(payInfo.getAmount());
        final String productDescription = payInfo.getProductMsg();
        // The count is always 1, so the count checks pass and the total equals the price: a price
        // of 12.5 gives a total of 12.5.
        final String productCountStr = 1 + "";
        double amount = 0;

        // Comparing the trimmed serial with "".trim() tests for blank, so a serial of only spaces
        // is rejected.
        if (serial != null && !serial.trim().equals("".trim())) {
            if (amountString == null || amountString.trim().equals("".trim())) {
                Toast.makeText(context, "商品单价不能为空",
                        Toast.LENGTH_SHORT).show();
            } else {
                amount = Double.parseDouble(amountString);
                // For example, a price of 0.005 is rejected here while 0.01 passes.
                if (amount < 0.01) {
                    Toast.makeText(context, "商品单价不能小于0.01个91豆",
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (productCountStr == null
                            || productCountStr.trim().equals("".trim())) {
                        Toast.makeText(context, "商品个数不能为空",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        int count = Integer.parseInt(productCountStr);
                        if (count <= 0) {
                            Toast.makeText(context, "所购买的商品个数不能小于1",
                                    Toast.LENGTH_SHORT).show();
                        } else if ((amount * count) > 1000000) {
                            Toast.makeText(context, "单笔交易额不能大于1000000个91豆",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            buyInfo = new NdBuyInfo();
                            buyInfo.setSerial(serial);
                            buyInfo.setProductId(productId);
                            buyInfo.setProductName(productName);
                            buyInfo.setProductPrice(amount);
                            buyInfo.setCount(count);
                            buyInfo.setPayDescription(productDescription);
                        }
                    }
                }
            }
        } else {
            Toast.makeText(context, "订单号不能为空", Toast.LENGTH_SHORT).show();
        }
        // Null whenever any check failed; the Toast is the only sign of which one.
        return buyInfo;
    }

}
