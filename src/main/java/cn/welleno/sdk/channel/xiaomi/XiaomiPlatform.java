/*
 * Implements the Xiaomi channel. It initializes MiCommplatform in the constructor and runs login
 * and payment through helper callbacks that read and write its package-private fields. Login flows
 * through login, miLogin, XiaomiLoginProcessListener, loginHandler, fetchAccountInfo,
 * UserInfoTask, XiaomiUserInfoCallback and then loginListener. Payment flows through pay,
 * PayOrderTask, XiaomiOrderCallback, miUniPay, XiaomiPayProcessListener, payHandler and then
 * payListener. onUserInfo has to run before a payment's order succeeds, because
 * XiaomiOrderCallback writes into extraBundle, which only onUserInfo creates. Each field holds
 * only the latest call's values, so a second login or payment replaces the first one's listener
 * and context.
 */
package cn.welleno.sdk.channel.xiaomi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.welleno.api.GoGameSDK;
import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.SdkConfig;
import cn.welleno.sdk.common.ChannelUserInfo;
import cn.welleno.sdk.common.callback.SdkActions;
import cn.welleno.sdk.common.callback.UserInfoCallback;
import cn.welleno.sdk.common.logout.PayOrderTask;
import cn.welleno.sdk.common.logout.UserInfoTask;
import cn.welleno.sdk.gosdk.dialog.LogoutDialog;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

/**
 * 小米渠道
 *
 */
public final class XiaomiPlatform implements UserInfoCallback, SdkActions {

    private static final String TAG = "GameSDK_MI";

    // Context
    Context context;

    // SdkConfig
    private SdkConfig config;

    // 提示窗口
    ProgressDialog progressDialog;

    // 支付回调监听
    ResultListener payListener;

    // 登录回调监听
    ResultListener loginListener;

    // Handler
    Handler loginHandler;

    Handler payHandler;

    // 请求。
    ChannelUserInfo request;

    // UserInfoTask
    UserInfoTask requester;

    // PayInfo
    PayInfo payInfo;

    // OrderId
    String orderId;

    // PayOrderTask
    PayOrderTask payer;

    //额外信息
    Bundle extraBundle;

    /**
     * 小米sdk构造函数
     *
     * @param context
     * @param config
     */
    public XiaomiPlatform(final Context context, final SdkConfig config) {
        // Handler() binds to the calling thread's Looper and throws if that thread has none, so
        // the platform must be constructed on a looper thread such as the main thread.
        loginHandler = new XiaomiLoginHandler(this);
        payHandler = new XiaomiPayHandler(this);
        this.config = config;
        this.context = context;
        // When config or its app id is null, MiCommplatform.Init is skipped and only an error is
        // logged.
        if (config != null && config.getAppId() != null) {
            MiAppInfo appInfo = new MiAppInfo();
            appInfo.setAppId(config.getAppId());
            appInfo.setAppKey(config.getAppKey());
            //设置横竖屏
            if (SdkUtils.isLandscape(this.context)) {

                appInfo.setOrientation(ScreenOrientation.horizontal);
            } else {
                appInfo.setOrientation(ScreenOrientation.vertical);
            }
            MiCommplatform.Init(this.context, appInfo);
            SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG, "Init MiAppInfo Finish");
        } else {
            SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, TAG, "Init MiAppInfo Fail");
        }
    }


    /**
     * Repeats the dialog and order steps at the end of pay using whatever context, config and
     * payInfo are already stored; it sets none of them itself.
     */
    private void startPayment() {
        int msg = ResourceUtil.getStringId(this.context, "go_tip_pay_msg");
        progressDialog = ProgressDialogUtil.showProgressDialog(this.context, msg,
                new XiaomiPayCancelListener(this));
        // One PayOrderTask is created on first use and reused for later orders.
        if (payer == null) {
            payer = new PayOrderTask();
        }
        payer.requestOrder(this.context, config, payInfo, new XiaomiOrderCallback(this));
    }


    @Override
    public final void pay(Context context, PayInfo payInfo, ResultListener listener) {
        // Overwritten first so that the callbacks created below read this payment's context,
        // listener and info.
        this.context = context;
        this.payListener = listener;
        this.payInfo = payInfo;
        //设置横竖屏
        if (SdkUtils.isLandscape(context)) {
            MiCommplatform.getInstance().update_screen_orientation(ScreenOrientation.horizontal);
        } else {
            MiCommplatform.getInstance().update_screen_orientation(ScreenOrientation.vertical);
        }
        // Kept in progressDialog so XiaomiOrderCallback can dismiss it; cancelling it cancels
        // payer through XiaomiPayCancelListener.
        progressDialog = ProgressDialogUtil.showProgressDialog(this.context,
                ResourceUtil.getStringId(this.context, "go_tip_pay_msg"),
                new XiaomiPayCancelListener(this));
        if (payer == null) {
            payer = new PayOrderTask();
        }
        payer.requestOrder(this.context, config, this.payInfo, new XiaomiOrderCallback(this));
    }

    @Override
    public final void login(Context context, ResultListener listener) {
        this.context = context;
        this.loginListener = listener;
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG, "login is call");
        // The cast requires the passed context to be an Activity.
        MiCommplatform.getInstance().miLogin((Activity) context, new XiaomiLoginProcessListener(this));
    }

    @Override
    public final void onUserInfo(Context context, UserInfo userInfo) {
        // A new bundle replaces the previous one on every call; XiaomiOrderCallback later
        // refreshes balance, vip and lv and sends the whole bundle as MiBuyInfo extra info.
        extraBundle = new Bundle();
        extraBundle.putString("balance", String.valueOf(userInfo.getBalance()));
        extraBundle.putString("vip", "vip" + userInfo.getVipLevel());
        extraBundle.putString("lv", String.valueOf(userInfo.getGame_grade()));
        extraBundle.putString("partyName", "");
        extraBundle.putString("roleName", userInfo.getNickName());
        extraBundle.putString("roleId", userInfo.getUserId());
        extraBundle.putString("serverName", userInfo.getZoneName());
        // The user info is forwarded to GoGameSDK after the bundle is built.
        GoGameSDK.getGoGameSDK().submitData(context, userInfo);
    }

    /**
     * 注销sdk
     */
    @Override
    public final void submitInfo(Context context, UserInfo info, SDKCallBackListener callback) {
        // Only a LogoutDialog carrying the callback is shown; context and info serve just to build
        // it.
        LogoutDialog dialog = new LogoutDialog(context, callback);
        dialog.show();
    }
    
    
    /**
     * 获取sdk登录后的用户信息
     *
     * @param session
     * @param uid
     * @param name
     */
    public final void fetchAccountInfo(String session, String uid, String name) {
        // One UserInfoTask is created on first use and reused, which lets
        // XiaomiLoginCancelListener cancel it.
        if (requester == null) {
            requester = new UserInfoTask();
        }
        // A new dialog replaces the field shared with the payment flow; XiaomiUserInfoCallback
        // dismisses it, and cancelling it cancels requester.
        this.progressDialog = new ProgressDialog(context);
        ProgressDialogUtil.updateProgressDialog(this.progressDialog, "", "登录成功！正在获取您的账号信息，请稍候",
                new XiaomiLoginCancelListener(this));
        this.progressDialog.show();
        // Kept in a field so XiaomiUserInfoCallback can write the returned ids onto this same
        // object; config must be non-null here.
        this.request = new ChannelUserInfo(this.config.getGoAppId(), this.config.getChannelId(),
                String.valueOf(this.config.getUseSdk()));
        this.request.setSessionId(session);
        this.request.setUin(uid);
        // Left blank here; XiaomiUserInfoCallback fills in the login name from the response.
        this.request.setLoginName("");
        this.request.setNickName(name);
        this.request.setPhoneMd5Code(SdkUtils.getDeviceId(context));
        this.request.sign("LogoutOther", this.config.getGoAppKey());
        String provider = this.request.toJsonString();
        String url = "https://i.sdk-api.example/interface_v2.php?c=IOtherGame&m=IGameActivation";
        // The answer goes to XiaomiUserInfoCallback, which completes loginListener.
        this.requester.requestUserInfo(context, url, provider, new XiaomiUserInfoCallback(this));
    }

}
