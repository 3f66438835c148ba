/*
 * Holds the parameters for an order query: a user id and an order sign on top of ApiRequest's ids.
 * They are signed through ApiRequest and serialized with order_sign always present.
 */
package cn.welleno.sdk.gosdk.model;

import cn.welleno.sdk.common.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单查询的请求参数
 * 
 */
public final class OrderQueryRequest extends ApiRequest {

    private String userId;
    private String orderSign;

    public OrderQueryRequest(String appId, String channelId, String platId) {
        super(appId, channelId, platId);
    }

    private String getUserId() {
        return userId;
    }

    private String getOrderSign() {
        return (orderSign == null) ? "" : orderSign;
    }

    @Override
    public void sign(String method, String sk) {
        super.sign(method, sk);
    }

    /**
     * Only "GetOrder" yields a base string, and any other name returns null. A null order sign is
     * written as empty text but a null user id as the text null, so user u with no sign ends in
     * user_id=uorder_sign=.
     */
    @Override
    public String buildBaseString(String method) {
        String base = null;
        if (method.equals("GetOrder")) {
            base = new StringBuilder().append("APPID=").append(getAppId())
                    .append("CHANNEL_ID=").append(getChannelId())
                    .append("PLATFORM_ID=").append(getPlatformId()).append(
                            "user_id=").append(userId).append("order_sign=")
                    .append((orderSign == null) ? "" : orderSign).toString();
        }
        return base;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderSign(String orderSign) {
        this.orderSign = orderSign;
    }

    /**
     * user_id is left out when it is unset, while order_sign is always written, as "" when it is
     * unset.
     */
    public String toJsonString() {
        JSONObject obj = toJson();
        try {
            if (userId != null) {
                obj.put("user_id", userId);
            }
            if (orderSign != null) {
                obj.put("order_sign", orderSign);
            } else {
                obj.put("order_sign", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
