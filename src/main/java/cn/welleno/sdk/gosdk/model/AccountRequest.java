/*
 * Holds the parameters for account calls such as login, register, logout and data submission, on
 * top of ApiRequest's app, channel and platform ids. It signs those parameters and serializes them
 * to JSON. Callers fill the fields through the constructors or setters, call sign with a method
 * name and a key, then send toJsonString. sign reads the fields through buildBaseString, so every
 * field must be set before signing, and the method name decides which fields enter the signature.
 */
package cn.welleno.sdk.gosdk.model;

import android.util.Log;

import cn.welleno.sdk.common.ApiRequest;
import cn.welleno.sdk.gosdk.util.SdkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录、注册、注册IK的请求参数
 * 
 */
public final class AccountRequest extends ApiRequest {

    private static final String TAG = "GoGameSDK";

    private String account;
    private String password;
    private String phoneMd5Code;
    private String userId;
    private String loginTime;
    private String nickName;
    private String gameGrade;
    private String zoneId;
    private String zoneName;
    private String balance;
    private String partyName;
    private String vipLevel;
    
    public AccountRequest() {
    }
    
    /**
     * This constructor sets no app, channel or platform id, so those keep whatever ApiRequest's
     * no-argument constructor gives them.
     */
    public AccountRequest(String userId, String userName, String accessToken, String loginTime) {
        this.userId = userId;
        
        this.account = userName;
        this.password = accessToken;
        this.loginTime = loginTime;
    }

    /**
     * Returns a non-null request even when a key is missing, and fields read before the missing
     * key keep their values. For example, data without "logintime" gives userId and account but
     * leaves loginTime and password null, and the same log line is written whichever key was
     * missing.
     */
    public static AccountRequest parse(JSONObject data) {
        AccountRequest accountRequest = null;
        try {
            accountRequest = new AccountRequest();
            accountRequest.userId = data.getString("user_id");
            accountRequest.account = data.getString("account");
            accountRequest.loginTime = data.getString("logintime");
            accountRequest.password = data.getString("password");
        } catch (JSONException e) {
            Log.e(TAG, "password is null");
        }
        return accountRequest;
    }

    public AccountRequest(String appId, String channelId, String platId) {
        super(appId, channelId, platId);
    }

    public AccountRequest(String appId, String channelId, String platId, String userName,
            String pwd) {
        super(appId, channelId, platId);
        this.account = userName;
        this.password = pwd;
    }

    private String getPhoneMd5Code() {
        return phoneMd5Code;
    }

    private String getNickName() {
        return nickName;
    }

    private String getGameGrade() {
        return gameGrade;
    }

    private String getZoneId() {
        return zoneId;
    }

    private String getZoneName() {
        return zoneName;
    }

    private void setAccount(String account) {
        this.account = account;
    }

    private String getBalance() {
        return balance;
    }

    private String getPartyName() {
        return partyName;
    }

    private String getVipLevel() {
        return vipLevel;
    }

    /**
     * The signature is the md5 of the app id, then the base string, then the key; the base string
     * itself starts with APPID, so the app id appears twice in the hashed text.
     */
    @Override
    public void sign(String method, String sk) {
        String base = buildBaseString(method);
        String value = SdkUtils.md5(getAppId() + base + sk);
        setSign(value);
    }

    /**
     * Pairs are joined with no separators in a fixed order, and null fields appear as the text
     * null. For example, Login with account "a" and password "p" gives
     * APPID=...CHANNEL_ID=...PLATFORM_ID=...account=apassword=p. Method names match
     * case-sensitively, and any other name returns null.
     */
    @Override
    public String buildBaseString(String method) {
        String base = "APPID=" + getAppId() + "CHANNEL_ID=" + getChannelId() + "PLATFORM_ID="
                + getPlatformId();
        if (method.equals("Login")) {
            base += "account=" + account + "password=" + password;
        } else if (method.equals("Register")) {
            base += "account=" + account + "password=" + password + "phone_md5_code="
                    + phoneMd5Code;
        } else if (method.equals("RegisterIK")) {
            base += "phone_md5_code=" + phoneMd5Code;
        } else if (method.equals("Logout")) {
            // Logout signs only these four fields; the zone, balance, party and VIP values go into
            // the JSON but stay out of the signature.
            base += "user_id=" + userId + "nickName=" + nickName + "game_grade=" + gameGrade
                    + "logintime=" + loginTime;
            
        } else if (method.equals("SUBMITDATA")) {
            base += "user_id=" + userId + "nickName=" + nickName + "game_grade=" + gameGrade
                    + "zoneId=" + zoneId + "zoneName=" + zoneName;
            
        } else {
            base = null;
        }
        return base;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneMd5Code(String phoneMd5Code) {
        this.phoneMd5Code = phoneMd5Code;
    }

    public String getAccount() {
        return account;
    }

    /**
     * A null value becomes "", as it does in setGameGrade, so a signature built after these
     * setters never holds the text null for these fields.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
        if(this.nickName == null) {
            this.nickName = "";
        }
    }

    public String getPassword() {
        return password;
    }

    public void setGameGrade(String gameGrade) {
        this.gameGrade = gameGrade;
        if(this.gameGrade == null) {
            this.gameGrade = "";
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String toJsonString() {
        // Starts from ApiRequest's JSON, adds account and password only when both are set, and
        // adds the player fields only when userId is set.
        JSONObject obj = toJson();
        try {
            if (account != null && password != null) {
                obj.put("account", account);
                obj.put("password", password);
            }
            if (phoneMd5Code != null) {
                obj.put("phone_md5_code", phoneMd5Code);
            }
            if (userId != null) {
                obj.put("user_id", userId);
                // Missing player values default to "", except balance and vipLevel, which default
                // to "0".
                obj.put("nickName", nickName == null ? "" : nickName);
                obj.put("game_grade", gameGrade == null ? "" : gameGrade);
                obj.put("logintime", loginTime == null ? "" : loginTime);
                obj.put("zoneId", zoneId == null ? "" : zoneId);
                obj.put("zoneName", zoneName == null ? "" : zoneName);
                obj.put("balance", balance == null ? "0" : balance);
                obj.put("partyName", partyName == null ? "" : partyName);
                obj.put("vipLevel", vipLevel == null ? "0" : vipLevel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
