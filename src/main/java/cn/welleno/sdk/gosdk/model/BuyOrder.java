/*
 * Describes a purchase order and builds the GET URL for the buy endpoint from it. buildUrl adds
 * the type, order id, user id, name and amount as query parameters. buildUrlWithCard adds the same
 * parameters plus the card number, password and card type, taken from its arguments.
 */
package cn.welleno.sdk.gosdk.model;

public final class BuyOrder {
    /**
     * Values for the type query parameter.
     */
    public static final int TYPE_ALIPAY = 1;
    public static final int TYPE_CARDPAY = 2;
    public static final int TYPE_CFTPAY = 3;

    public static final String TYPE_KEY = "type";
    public static final String ORDER_ID_KEY = "order_id";
    public static final String USER_ID_KEY = "user_id";
    public static final String ORDER_NAME_KEY = "orderName";
    public static final String ORDER_AMOUNT_KEY = "order_amount";
    public static final String CARD_NUMBER_KEY = "card_number";
    public static final String CARD_PASSWORD_KEY = "card_password";
    public static final String CARD_TYPE_KEY = "card_type";

    public static final String BUY_URL = "https://i.sdkhost.example/interface_v2.php?c=IGoOrder&m=IBuy";

    private int type;
    private String orderId;
    private String userId;
    private String orderName;
    private String orderAmount;
    /**
     * The card fields are only stored and returned through their accessors; neither URL builder
     * reads them.
     */
    private String cardNumber;
    private String cardPassword;
    private String cardType;

    /**
     * Values are appended as they are, with no URL encoding, and a null field becomes the text
     * null. For example, type 1, order id A1, user u, name n and amount 10 give
     * BUY_URL&type=1&order_id=A1&user_id=u&orderName=n&order_amount=10.
     */
    public static String buildUrl(BuyOrder order) {
        return BUY_URL + "&" + TYPE_KEY + "=" + order.type + "&" + ORDER_ID_KEY + "="
                + order.orderId + "&" + USER_ID_KEY + "=" + order.userId + "&" + ORDER_NAME_KEY
                + "=" + order.orderName + "&" + ORDER_AMOUNT_KEY + "=" + order.orderAmount;
    }
    
    /**
     * The card values come from the arguments, so the order's own cardNumber, cardPassword and
     * cardType fields play no part here.
     */
    public static String buildUrlWithCard(BuyOrder order, String cardNum, String cardPass, String cardType) {
        return BUY_URL + "&" + TYPE_KEY + "=" + order.type + "&" + ORDER_ID_KEY + "="
                + order.orderId + "&" + USER_ID_KEY + "=" + order.userId + "&" + ORDER_NAME_KEY
                + "=" + order.orderName + "&" + ORDER_AMOUNT_KEY + "=" + order.orderAmount 
                + "&" + CARD_NUMBER_KEY + "=" + cardNum + "&" + CARD_PASSWORD_KEY + "=" 
                + cardPass + "&" + CARD_TYPE_KEY + "=" + cardType;
    }

    private String getUserId() {
        return userId;
    }

    private String getOrderName() {
        return orderName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }
    public String getCardNumber() {
        return cardNumber;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getCardPassword() {
        return cardPassword;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardPassword(String cardPassword) {
        this.cardPassword = cardPassword;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
