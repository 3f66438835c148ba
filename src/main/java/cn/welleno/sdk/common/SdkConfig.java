/*
 * Builds the startup settings from an optional Properties set and two fallback ids, and keeps a
 * process-wide debug flag. load is the entry point. Without properties it stores only the fallback
 * ids and a useSdk of 1. With properties it reads each key, passing the app ids, keys and secret
 * through ZipUtil.decompress. In both cases it then reads the channel id through the Context.
 * Setters are private, so outside this class a config's values are fixed by load. debugEnabled is
 * static and, once any load sees the debug key, stays true for every later caller.
 */
package cn.welleno.sdk.common;

import android.content.Context;
import android.util.Log;

import cn.welleno.api.GoGameSDK;
import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.welleno.sdk.gosdk.util.ZipUtil;

import java.util.Properties;

public final class SdkConfig {

    private static String logTag = "GoGameSDK";

    /**
     * Static and only ever set to true in this class, so it reports whether any load so far has
     * enabled debugging.
     */
    private static boolean debugEnabled = false;
    /**
     * Stays 1 when properties are null or the usesdk key is absent.
     */
    private int useSdk = 1;
    private String appId;
    private String appKey;
    private String appSecret;
    private String goAppId;
    private String goAppKey;
    private String gameName;
    private String channelId;
    private String merchantId;
    private String serverSeqNum;
    private String cpId;
    private String gameId;
    /**
     * False unless load sets it; when properties exist, an absent isLand key gives true.
     */
    private boolean landscape;

    // 填写元宝名字和汇率
    private String currencyName;
    /**
     * Parsed from CurrencyRate; 0.0 when the key is absent or properties are null.
     */
    private float currencyRate;

    /**
     * Returns a new config and not null; fields the chosen path never reaches keep their defaults.
     */
    public static SdkConfig load(Context mContext, Properties properties, String goAppId, String goAppKey) {

        SdkConfig sdkConfig = new SdkConfig();

        try {
            // Only useSdk and the two go ids are set here; appId, appKey and the other strings
            // stay null, landscape false and currencyRate 0.
            if (null == properties) {
                // 不存在通过file形式的sdk.properties

                sdkConfig.setUseSdk(1);
                sdkConfig.setGoAppId(goAppId);
                sdkConfig.setGoAppKey(goAppKey);

            } else {
                // 存在通过properties形式的sdk.properties

                SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, logTag, "get sdk.properties Success");

                // A non-numeric usesdk throws here before any other field is set and lands in the
                // NumberFormatException handler, leaving useSdk 1, every id null and no channel
                // id.
                int useSdk = Integer.parseInt(
                        null == properties.getProperty("usesdk") ? "1" : properties.getProperty("usesdk")
                );
                sdkConfig.setUseSdk(useSdk);

                // The appid, appkey, AppSecret, goAppid and goAppKey values go through
                // ZipUtil.decompress. An absent appid, appkey or AppSecret becomes "", while an
                // absent go key falls back to the method argument.
                sdkConfig.setAppId(null == properties.getProperty("appid") ? "" : ZipUtil.decompress(properties.getProperty("appid")));

                sdkConfig.setAppKey(null == properties.getProperty("appkey") ? "" : ZipUtil.decompress(properties.getProperty("appkey")));

                sdkConfig.setAppSecret(null == properties.getProperty("AppSecret") ? "" : ZipUtil.decompress(properties.getProperty("AppSecret")));

                // gameName has no default and stays null when the key is absent.
                sdkConfig.setGameName(properties.getProperty("gameName"));

                sdkConfig.setGoAppId(null == properties.getProperty("goAppid") ? goAppId : ZipUtil.decompress(properties.getProperty("goAppid")));

                sdkConfig.setGoAppKey(null == properties.getProperty("goAppKey") ? goAppKey : ZipUtil.decompress(properties.getProperty("goAppKey")));

                sdkConfig.setMerchantId(null == properties.getProperty("merchantId") ? "" : properties.getProperty("merchantId"));

                sdkConfig.setServerSeqNum(null == properties.getProperty("serverSeqNum") ? "" : properties.getProperty("serverSeqNum"));

                sdkConfig.setCpId(null == properties.getProperty("cpId") ? "" : properties.getProperty("cpId"));

                sdkConfig.setGameId(null == properties.getProperty("gameId") ? "" : properties.getProperty("gameId"));

                sdkConfig.setCurrencyName(null == properties.getProperty("CurrencyName") ? "" : properties.getProperty("CurrencyName"));
                // Float.parseFloat accepts forms such as "10" or "0.5". A value it rejects goes to
                // the NumberFormatException handler, leaving landscape false and channelId null,
                // since both are set after this line.
                sdkConfig.setCurrencyRate(Float.parseFloat(null == properties.getProperty("CurrencyRate") ? "0.0" : properties.getProperty("CurrencyRate")));

                // Boolean.valueOf returns true only for "true" in any letter case, so an isLand of
                // "yes" gives false while a missing key gives true.
                boolean isLand = null == properties.getProperty("isLand") ? true : Boolean.valueOf(properties.getProperty("isLand"));
                sdkConfig.setLandscape(isLand);
                // debug
                String debug = null == properties.getProperty("debug") ? "" : properties.getProperty("debug");
                // Only this exact value turns on both the debug log and the static flag; any other
                // value leaves them as they were.
                if (debug.equals("gogamedebug")) {
                    GoGameSDK.setDebugLog(true);
                    SdkConfig.setDebugEnabled(true);
                }
            }

            // Runs after either branch, so both paths get a channel id; an empty result is logged
            // as an error but still stored.
            String channelId = SdkUtils.getChannel(mContext, "GO_CHANNEL_ID");
            if (channelId.equals("")) {
                Log.e(logTag, "ConfigInfo||GO_CHANNEL_ID读取错误!请在主配置文件中正确配置GO_CHANNEL_ID，否则将导致签名错误");
            }
            sdkConfig.setChannelId(channelId);

        } catch (NumberFormatException e) {
            // usesdk或CurrencyRate的值不是合法数字
            Log.e(logTag, e.getMessage());
        } catch (Exception e) {
            // Any other exception rebuilds the whole config from the raw property values without
            // decompression. A parse error inside this handler is not caught by this method and
            // propagates to the caller.
            SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, logTag, "get sdk.properties Success");
            int useSdk = Integer.parseInt(
                    null == properties.getProperty("usesdk") ? "1" : properties.getProperty("usesdk")
            );
            sdkConfig.setUseSdk(useSdk);

            sdkConfig.setAppId(null == properties.getProperty("appid") ? "" : properties.getProperty("appid"));

            sdkConfig.setAppKey(null == properties.getProperty("appkey") ? "" : properties.getProperty("appkey"));

            sdkConfig.setAppSecret(null == properties.getProperty("AppSecret") ? "" : properties.getProperty("AppSecret"));

            sdkConfig.setGameName(properties.getProperty("gameName"));

            goAppId = (null == properties.getProperty("goAppid") ? goAppId : properties.getProperty("goAppid"));
            sdkConfig.setGoAppId(goAppId);

            goAppKey = (null == properties.getProperty("goAppKey") ? goAppKey : properties.getProperty("goAppKey"));
            sdkConfig.setGoAppKey(goAppKey);

            sdkConfig.setMerchantId(null == properties.getProperty("merchantId") ? "" : properties.getProperty("merchantId"));

            sdkConfig.setServerSeqNum(null == properties.getProperty("serverSeqNum") ? "" : properties.getProperty("serverSeqNum"));

            sdkConfig.setCpId(null == properties.getProperty("cpId") ? "" : properties.getProperty("cpId"));

            sdkConfig.setGameId(null == properties.getProperty("gameId") ? "" : properties.getProperty("gameId"));

            sdkConfig.setCurrencyName(null == properties.getProperty("CurrencyName") ? "" : properties.getProperty("CurrencyName"));
            sdkConfig.setCurrencyRate(Float.parseFloat(null == properties.getProperty("CurrencyRate") ? "0.0" : properties.getProperty("CurrencyRate")));

            // Unlike the main path, this handler stores the channel id without the empty check or
            // error log.
            sdkConfig.setLandscape(null == properties.getProperty("isLand") ? true : Boolean.valueOf(properties.getProperty("isLand")));

            sdkConfig.setChannelId(SdkUtils.getChannel(mContext, "GO_CHANNEL_ID"));

            String debug = null == properties.getProperty("debug") ? "" : properties.getProperty("debug");
            if (debug.equals("gogamedebug")) {
                GoGameSDK.setDebugLog(true);
                SdkConfig.setDebugEnabled(true);
            }
            // The caught exception's message is logged only after the rebuild finishes.
            Log.e(logTag, e.getMessage());
        }

        return sdkConfig;
    }

    // 回退读取配置：appid、appkey、goAppid、goAppKey 不解码
    private static void applyFallback(SdkConfig sdkConfig, Properties properties, String goAppId, String goAppKey) {
        // Fills a config from plain property values like the general handler in load, except that
        // AppSecret is still decompressed; cpId, gameId, currency settings, landscape and
        // channelId are left as they were.
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GoGameSDK", "get sdk.properties Success");
        int useSdk = Integer.parseInt(
                null == properties.getProperty("usesdk") ? "1" : properties.getProperty("usesdk")
        );
        sdkConfig.setUseSdk(useSdk);

        sdkConfig.setAppId(null == properties.getProperty("appid") ? "" : properties.getProperty("appid"));

        sdkConfig.setAppKey(null == properties.getProperty("appkey") ? "" : properties.getProperty("appkey"));

        sdkConfig.setAppSecret(null == properties.getProperty("AppSecret") ? "" : ZipUtil.decompress(properties.getProperty("AppSecret")));

        sdkConfig.setGameName(properties.getProperty("gameName"));

        sdkConfig.setGoAppId(null == properties.getProperty("goAppid") ? goAppId : properties.getProperty("goAppid"));

        sdkConfig.setGoAppKey(null == properties.getProperty("goAppKey") ? goAppKey : properties.getProperty("goAppKey"));

        sdkConfig.setMerchantId(null == properties.getProperty("merchantId") ? "" : properties.getProperty("merchantId"));

        sdkConfig.setServerSeqNum(null == properties.getProperty("serverSeqNum") ? "" : properties.getProperty("serverSeqNum"));

        String debug = null == properties.getProperty("debug") ? "" : properties.getProperty("debug");
        if (debug.equals("gogamedebug")) {
            GoGameSDK.setDebugLog(true);
            SdkConfig.setDebugEnabled(true);
        }
    }

    private void setUseSdk(int useSdk) {
        this.useSdk = useSdk;
    }

    private void setAppId(String appId) {
        this.appId = appId;
    }

    private void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    private void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    private void setGameName(String gameName) {
        this.gameName = gameName;
    }

    private void setGoAppId(String goAppId) {
        this.goAppId = goAppId;
    }

    private void setGoAppKey(String goAppKey) {
        this.goAppKey = goAppKey;
    }

    private void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    private void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    private void setServerSeqNum(String serverSeqNum) {
        this.serverSeqNum = serverSeqNum;
    }

    private void setCpId(String cpId) {
        this.cpId = cpId;
    }

    private void setGameId(String gameId) {
        this.gameId = gameId;
    }

    private void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    private void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    private void setCurrencyRate(float currencyRate) {
        this.currencyRate = currencyRate;
    }


    public final int getUseSdk() {
        return useSdk;
    }

    public final String getAppId() {
        return appId;
    }

    public final String getAppKey() {
        return appKey;
    }

    public final String getGoAppId() {
        return goAppId;
    }

    public final String getGoAppKey() {
        return goAppKey;
    }

    public final String getGameName() {
        return gameName;
    }

    public final String getChannelId() {
        return channelId;
    }

    public final String getMerchantId() {
        return merchantId;
    }

    public final String getServerSeqNum() {
        return serverSeqNum;
    }

    public final String getCpId() {
        return cpId;
    }

    public final String getGameId() {
        return gameId;
    }

    public final boolean isLandscape() {
        return landscape;
    }

    private String getCurrencyName() {
        return currencyName;
    }

    private float getCurrencyRate() {
        return currencyRate;
    }

    public final String getAppSecret() {
        return appSecret;
    }

    /**
     * Private and called only with true, so the flag cannot be switched off again through this
     * class.
     */
    private static void setDebugEnabled(boolean debugEnabled) {
        SdkConfig.debugEnabled = debugEnabled;
    }

    /**
     * Static, so it reflects any load in the process rather than one config instance.
     */
    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

}
