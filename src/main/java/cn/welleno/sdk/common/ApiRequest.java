/*
 * Holds the three identifiers every request carries plus a signature over them, and turns them
 * into request parameters. The constructor supplies appId, channelId and platformId. sign hashes
 * them together with caller-supplied text and stores the result. toJson then emits APPID,
 * CHANNEL_ID, PLATFORM_ID and SIGN, reading sign as it stands, so it is null until sign or setSign
 * has run.
 */
package cn.welleno.sdk.common;

import cn.welleno.sdk.gosdk.util.SdkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API接口请求类。
 */
public class ApiRequest {

    public static final String GAME_API_URL = "https://i.sdkvendor.example/interface_v2.php?c=IGoGame&m=";
    public static final String ORDER_API_URL = "https://i.sdkvendor.example/interface_v2.php?c=IGoOrder&m=";
    public static final String OTHER_API_URL = "https://i.sdkvendor.example/interface_v2.php?c=IOtherGame&m=";

    public static final String CHECK_LOGIN_METHOD = "ICheckLogin";
    public static final String REGISTER_METHOD = "IRegister";
    public static final String APP_KEY_REGISTRATION_METHOD = "IAKeyRegistration";
    public static final String GAME_LOGOUT_METHOD = "IGameLogout";
    public static final String GAME_ACTIVATION_METHOD = "IGameActivation";
    public static final String GET_ORDER_NUMBER_METHOD = "IGetOrderNumber";
    public static final String SAVE_GAME_INFO_METHOD = "ISaveGameInfo";

    private String appId;
    private String channelId;
    private String platformId;
    /**
     * Result of sign or setSign, read by toJson; null until one of them runs.
     */
    private String sign;

    public ApiRequest() {
    }


    public ApiRequest(String appId, String channelId, String platformId) {
        this.appId = appId;
        this.channelId = channelId;
        this.platformId = platformId;
    }

    public final String getAppId() {
        return this.appId;
    }

    private void setAppId(String appId) {
        this.appId = appId;
    }

    public final String getChannelId() {
        return this.channelId;
    }

    private void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final String getPlatformId() {
        return this.platformId;
    }

    private void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    private String getSign() {
        return this.sign;
    }

    public final void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * 计算并设置API请求的签名。
     *
     * @param apiName API名称
     * @param vars    附加到待签名字符串后的内容
     */
    public void sign(String apiName, String vars) {
        // The base already begins with the app id, so the hashed text holds it twice. Example:
        // appId A, channelId C, platformId P and vars X hash "AAPPID=ACHANNEL_ID=CPLATFORM_ID=PX".
        String base = this.buildBaseString(apiName);
        this.setSign(SdkUtils.md5(this.appId + base + vars));
    }

    /**
     * 获取待签名字符串。
     */
    public String buildBaseString(String apiName) {
        // Keys and values are joined with no separators, and apiName does not change the result
        // here; a null field appears as the text "null".
        String base = "APPID=" + this.appId
                + "CHANNEL_ID=" + this.channelId
                + "PLATFORM_ID=" + this.platformId;
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GoGameSDK", "base=" + base);
        return base;
    }

    /**
     * 获取API请求参数。
     *
     * @return JSONObject 请求参数
     */
    public final JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("APPID", this.appId);
            obj.put("CHANNEL_ID", this.channelId);
            obj.put("PLATFORM_ID", this.platformId);
            obj.put("SIGN", this.sign);
        } catch (JSONException jex) {
            // A JSONException is only printed, so the object is still returned with whatever keys
            // were put before it.
            jex.printStackTrace();
        }
        return obj;
    }

}
