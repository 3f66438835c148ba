/*
 * Carries a logged-in user's identity on top of the shared request ids, and builds the signed text
 * and JSON body for two logout calls. fromJson builds a user from a server reply and leaves the
 * request ids unset; the three-argument constructor supplies them. sign takes "Logout" or
 * "LogoutOther", which picks the user fields that join the signed text. toJsonString adds to the
 * parent's keys only those user fields that are non-null.
 */
package cn.welleno.sdk.common;

import android.text.TextUtils;

import cn.welleno.sdk.gosdk.util.SdkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelUserInfo extends ApiRequest {
    private String sdkUserId;    //sdk的userid
    private String loginName;    //平台账号
    private String platformUserId;    //平台的userid
    private String sessionId;    //sessionId
    private String loginTime;    //登录时间
    private String accessToken;    //token
    private String nickName;    //用户昵称
    private String gameGrade;    //用户游戏等级
    private String userExtra;    //用户额外的透穿信息
    private String uin;
    private String phoneMd5Code;

    public ChannelUserInfo() {
        super();
    }

    public ChannelUserInfo(String appId, String channelId, String platformId) {
        super(appId, channelId, platformId);
    }

    /**
     * getString throws when a key is missing; the catch prints the error and returns the user with
     * only the fields read before that key, so the result is never null. The request ids stay null
     * because the no-argument constructor is used.
     */
    public static ChannelUserInfo fromJson(JSONObject obj) {
        ChannelUserInfo user = null;
        try {
            user = new ChannelUserInfo();
            user.setSdkUserId(obj.getString("sdk_user_id"));
            user.setLoginName(obj.getString("gogame_user_account"));
            user.setPlatformUserId(obj.getString("gogame_user_id"));
            user.setSessionId(obj.getString("session_id"));
            user.setLoginTime(obj.getString("logintime"));
            user.setAccessToken(obj.getString("access_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return user;
    }

    private String getUin() {
        return this.uin;
    }

    public final void setUin(String uin) {
        this.uin = uin;
    }


    private String getPhoneMd5Code() {
        return this.phoneMd5Code;
    }

    public final void setPhoneMd5Code(String phoneMd5Code) {
        this.phoneMd5Code = phoneMd5Code;
    }


    private String getNickName() {
        return this.nickName;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    private String getGameGrade() {
        return this.gameGrade;
    }

    private void setGameGrade(String gameGrade) {
        this.gameGrade = gameGrade;
    }

    private String getUserExtra() {
        return this.userExtra;
    }

    private void setUserExtra(String value) {
        this.userExtra = value;
    }

    @Override
    public final void sign(String apiName, String vars) {
        // Same hash as the parent, but over this class's base string, which varies with apiName.
        String base = this.buildBaseString(apiName);
        super.setSign(SdkUtils.md5(this.getAppId() + base + vars));
    }

    @Override
    public final String buildBaseString(String apiName) {
        String base = "APPID=" + this.getAppId()
                + "CHANNEL_ID=" + this.getChannelId()
                + "PLATFORM_ID=" + this.getPlatformId();
        // apiName picks which user fields are appended, again with no separators. Example:
        // "LogoutOther" with sessionId s1 and phone hash h gives a base ending in
        // "sid=s1phone_md5_code=h".
        if (apiName.equals("LogoutOther")) {
            base += "sid=" + this.sessionId;
            base += "phone_md5_code=" + this.phoneMd5Code;
        } else if (apiName.equals("Logout")) {
            base += "user_id=" + this.platformUserId;
            base += "nickName=" + this.nickName;
            base += "game_grade=" + this.gameGrade;
            base += "logintime=" + this.loginTime;
        } else {
            // Any other name yields null, and the string concatenation in sign then hashes the
            // text "null" in its place.
            base = null;
        }
        return base;
    }

    public final String toJsonString() {
        // Starts from the parent's four keys, so SIGN carries whatever sign last stored.
        JSONObject object = toJson();
        try {
            if (null != phoneMd5Code) {
                object.put("phone_md5_code", phoneMd5Code);
            }
            if (null != sessionId) {
                object.put("sid", sessionId);
            }
            if (null != uin) {
                object.put("Uin", uin);
            }
            // nickName is written in both this branch and the user_id branch; both write the same
            // value, so the second put only overwrites it.
            if (null != loginName) {
                object.put("login_name", loginName);
                object.put("nickName", null == nickName ? "" : nickName);
            }
            if (null != platformUserId) {
                object.put("user_id", platformUserId);
                //非空的判断
                object.put("nickName", null == nickName ? "" : nickName);
                // Missing nickName and game grade become empty strings and a missing loginTime
                // becomes "0". Example: only platformUserId u1 set gives user_id u1, nickName "",
                // game_grade "" and logintime "0".
                object.put("game_grade", null == gameGrade ? "" : gameGrade);
                object.put("logintime", null == loginTime ? "0" : loginTime);
            }
        } catch (JSONException e) {
            // A JSONException is only printed; keys put before it still appear in the returned
            // text.
            e.printStackTrace();
        }

        return object.toString();
    }

    public final boolean hasSdkUserId() {
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so a blank id from
        // the server counts as absent.
        return !TextUtils.isEmpty(this.sdkUserId);
    }

    public final String getSdkUserId() {
        return this.sdkUserId;
    }

    public final void setSdkUserId(String sdkUserId) {
        this.sdkUserId = sdkUserId;
    }

    public final String getLoginName() {
        return this.loginName;
    }

    public final void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public final String getPlatformUserId() {
        return this.platformUserId;
    }

    public final void setPlatformUserId(String platformUserId) {
        this.platformUserId = platformUserId;
    }

    public final String getLoginTime() {
        return this.loginTime;
    }

    public final void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }
}
