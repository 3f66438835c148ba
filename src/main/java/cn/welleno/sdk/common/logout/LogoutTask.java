/*
 * Builds a signed logout request from the SDK config, the player's UserInfo and the stored login
 * time, then posts it as JSON through HttpTask. The reply goes to LogoutCallback, which clears the
 * task field, so each LogoutTask tracks at most one logout request at a time.
 */
package cn.welleno.sdk.common.logout;

import android.content.Context;
import android.content.SharedPreferences;

import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.SdkConfig;
import cn.welleno.sdk.common.net.HttpTask;
import cn.welleno.sdk.gosdk.model.AccountRequest;
import cn.welleno.sdk.gosdk.util.SdkUtils;

/**
 * 退出任务
 * 
 */
public final class LogoutTask {

    private static final String URL_USER = "https://i.sdkhost.example/interface_v2.php?c=IGoGame&m=IGameLogout";
    private static final String TAG = "GameSDK_Task";

    private Context context;

    /**
     * The current request; set in logout and nulled by LogoutCallback on a reply or a
     * cancellation.
     */
    HttpTask task;

    private AccountRequest request;

    private static LogoutTask create() {
        return new LogoutTask();
    }

    private boolean cancelTask() {
        if (task != null) {
            return task.cancel(true);
        }
        return false;
    }

    public void logout(Context context, SdkConfig config, final UserInfo userObj,
            final SimpleCallback callback) {
        this.context = context;
        request = new AccountRequest(config.getGoAppId(), config
                .getChannelId(), String.valueOf(config.getUseSdk()));
        request.setUserId(userObj.getUserId());
        request.setNickName(userObj.getNickName() == null ? "" : userObj
                .getNickName());
        request.setGameGrade(String.valueOf(userObj.getGame_grade()));
        request.setZoneId(String.valueOf(userObj.getZoneId()));
        request.setZoneName(userObj.getZoneName());
        request.setPartyName(userObj.getPartyName());
        request.setVipLevel(String.valueOf(userObj.getVipLevel()));
        request.setBalance(String.valueOf(userObj.getBalance()));
        
        // The login time is read from the "INSTALLATION" preferences; when there is no "LogTime"
        // entry, an empty string is sent.
        SharedPreferences sharedPreferences = context.getSharedPreferences("INSTALLATION", Context.MODE_PRIVATE);
        String logTime = sharedPreferences.getString("LogTime", "");
        
        request.setLoginTime(logTime);
        // Signing must come after every setter, because the Logout base string reads userId,
        // nickName, gameGrade and loginTime.
        request.sign("Logout", config.getGoAppKey());
        final String jsonData = request.toJsonString();

        SdkUtils.logWhenSdkLogEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG,
                "UserLogoutTask||doRequest,jsonData=" + jsonData);

        // A request still pending from an earlier call is cancelled before it is replaced.
        if (task != null) {
            task.cancel(true);
        }
        task = new HttpTask(context);
        task.post(URL_USER, jsonData, new LogoutCallback(this, callback));
    }
}
