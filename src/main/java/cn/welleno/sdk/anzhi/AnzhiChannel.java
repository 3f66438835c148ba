/*
 * Adapts the Anzhi user center to the platform's login, pay, role-info and lifecycle interfaces.
 * Login initializes the user center on first use; Anzhi's login result comes back through
 * AnzhiCallbackHandler to activateGame, which posts a signed session to the platform server and
 * reports through LoginCallback. Pay first asks the platform server for an order number (startPay,
 * then OrderCallback), and only after that opens the Anzhi pay screen, whose outcome returns
 * through AnzhiCallbackHandler. The helper classes share state through this object's
 * package-private fields, which each entry point overwrites before starting work.
 */
package cn.welleno.sdk.anzhi;

import android.app.ProgressDialog;
import android.content.Context;

import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;
import cn.welleno.sdk.common.SdkConfig;
import cn.welleno.sdk.common.ChannelUserInfo;
import cn.welleno.sdk.common.callback.LifecycleListener;
import cn.welleno.sdk.common.callback.ListenerRegistrar;
import cn.welleno.sdk.common.callback.SdkActions;
import cn.welleno.sdk.common.logout.UserInfoTask;
import cn.welleno.sdk.gosdk.dialog.LogoutDialog;
import cn.welleno.sdk.gosdk.dialog.NetErrorDialog;
import cn.welleno.sdk.gosdk.task.PayTask;
import cn.welleno.sdk.gosdk.model.OrderQueryRequest;
import cn.welleno.sdk.gosdk.util.NetworkUtil;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.anzhi.usercenter.sdk.AnzhiUserCenter;
import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.inter.InitSDKCallback;
import com.anzhi.usercenter.sdk.item.CPInfo;

/**
 * AnZhi渠道接入
 */
public final class AnzhiChannel implements ListenerRegistrar, SdkActions, LifecycleListener, InitSDKCallback {
    private static final String TAG = "GameSDK_AnZhi";

    /**
     * Created with this channel, so every Anzhi result is applied to this instance's fields.
     */
    private AnzhiCallback callback = new AnzhiCallbackHandler(this);//  安智回调
    private SdkConfig mInitInfo;
    /**
     * Set by login() and read by AnzhiCallbackHandler and LoginCallback.
     */
    ResultListener loginListener;
    /**
     * Set by pay() and read by OrderCallback and the pay branch of AnzhiCallbackHandler.
     */
    ResultListener payListener;
    SDKCallBackListener sdkCallback;
    Context context;
    //****************************************接入渠道参数**********************************************
    private OrderQueryRequest orderRequest;//网络请求类
    /**
     * Created on the first payment and reused after; CancelListener cancels its current request.
     */
    PayTask httpClient;//网络请求客户端
    /**
     * Null means the user center is not initialized; login() tests this, and a logout result sets
     * it back to null.
     */
    AnzhiUserCenter userCenter;//安智用户中心
    PayInfo payInfo;//支付信息
    ProgressDialog progressDialog; //进度Dialog
    /**
     * Written by OrderCallback before the Anzhi pay call and read when the pay result arrives.
     */
    String userOrder;//服务器创建的订单号
    String loginName;
    String uid;//安智用户id
    /**
     * Built fresh in activateGame and completed by LoginCallback with the server's reply.
     */
    ChannelUserInfo userSession;
    private UserInfoTask activationRequester;

    /**
     * The context given to login() must be an Activity, because initSdk casts it.
     */
    public AnzhiChannel(Context context, SdkConfig initInfo) {
        mInitInfo = initInfo;
        this.context = context;
    }

    /**
     * 初始化用户中心
     */
    private void initSdk() {
        CPInfo mCpInfo = new CPInfo();
        // The config's app id goes into the CPInfo app key and the config's app key into the
        // secret.
        mCpInfo.setAppKey(mInitInfo.getAppId());
        mCpInfo.setSecret(mInitInfo.getAppKey());
        mCpInfo.setChannel("AnZhi");
        mCpInfo.setGameName(mInitInfo.getGameName());
        userCenter = AnzhiUserCenter.getInstance();
        // Throws ClassCastException if the current context is not an Activity; this object is
        // passed as the InitSDKCallback.
        userCenter.azinitSDK((android.app.Activity) context, mCpInfo, AnzhiChannel.this);
        userCenter.setOpendTestLog(true);
        userCenter.setKeybackCall(new KeybackListener(this));
        // Routes every later Anzhi result to AnzhiCallbackHandler.
        userCenter.setCallback(callback);
        userCenter.setActivityOrientation(0);
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        // Same order request sequence as startPay, without the connectivity check.
        progressDialog = ProgressDialogUtil.showProgressDialog(context,
                ResourceUtil.getStringId(context, "go_tip_pay_msg"),
                new CancelListener(this));

        if (httpClient == null) {
            httpClient = new PayTask();
        }

        orderRequest = new OrderQueryRequest(mInitInfo.getGoAppId(), mInitInfo.getChannelId(), String.valueOf(mInitInfo.getUseSdk()));

        orderRequest.setUserId(String.valueOf(payInfo.getUserInfo().getUserId()));
        orderRequest.setOrderSign(payInfo.getParamStr());
        orderRequest.sign("GetOrder", mInitInfo.getGoAppKey());

        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG, "init payInfoBean");
        String data = orderRequest.toJsonString();

        httpClient
                .execute(context, "https://i.sdk-server.example/interface_v2.php?c=IGoOrder&m=IGetOrderNumber", data,
                        new OrderCallback(this));

    }

    /**
     * 开始支付
     */
    public void startPay() {
        // With no network a retry dialog is shown; its PayRetryListener calls startPay again,
        // which repeats this check.
        if (!NetworkUtil.isNetworkConnected(context)) {
            new NetErrorDialog(context, new PayRetryListener(this)).show();
            return;
        }
        // Cancelling this dialog runs CancelListener, which cancels the order request started
        // below.
        progressDialog = ProgressDialogUtil.showProgressDialog(context,
                ResourceUtil.getStringId(context, "go_tip_pay_msg"),
                new CancelListener(this));

        if (httpClient == null) {
            httpClient = new PayTask();
        }

        orderRequest = new OrderQueryRequest(mInitInfo.getGoAppId(), mInitInfo.getChannelId(), String.valueOf(mInitInfo.getUseSdk()));

        // payInfo must already be set by pay(), or this throws a NullPointerException.
        orderRequest.setUserId(String.valueOf(payInfo.getUserInfo().getUserId()));
        orderRequest.setOrderSign(payInfo.getParamStr());
        orderRequest.sign("GetOrder", mInitInfo.getGoAppKey());

        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG, "init payInfoBean");
        String data = orderRequest.toJsonString();

        // The reply goes to OrderCallback, which closes the dialog and, with an order number,
        // opens the Anzhi pay screen.
        httpClient
                .execute(context, "https://i.sdk-server.example/interface_v2.php?c=IGoOrder&m=IGetOrderNumber", data,
                        new OrderCallback(this));

    }

    /**
     * 激活游戏
     */
    public void activateGame(String sessionId, String sdkUserId,
                             String loginName, String nickname) {
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG, "onGotUserInfoBySid");
        // Created once and reused for later activations.
        if (activationRequester == null)
            activationRequester = new UserInfoTask();
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG, "init mProgress");
        // 请求获取用户信息
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG, "init mUserInfo");
        // Each activation replaces the previous session object.
        userSession = new ChannelUserInfo(mInitInfo.getGoAppId(), mInitInfo.getChannelId(), String.valueOf(mInitInfo.getUseSdk()));
        userSession.setSessionId(sessionId);
        userSession.setUin(sdkUserId);
        // The login name fills the login time here; LoginCallback later replaces it with the
        // server's login time.
        userSession.setLoginTime(loginName);
        userSession.setNickName(nickname);
        userSession.setLoginName(loginName);
        userSession.setPhoneMd5Code(SdkUtils.getDeviceId(context));
        userSession.sign("LogoutOther", mInitInfo.getGoAppKey());
        String data = userSession.toJsonString();
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG, "doRequest");
        // The server reply is handled by LoginCallback, which finishes userSession and notifies
        // loginListener.
        activationRequester.requestUserInfo(context,
                "https://i.sdk-server.example/interface_v2.php?c=IOtherGame&m=IGameActivation"
                , data, new LoginCallback(this));
    }

    @Override
    public void init(Context context) {
        // Before the first login userCenter is null, so no float icon is shown.
        if (userCenter != null) {
            userCenter.showFloaticon();
        }
    }

    @Override
    public void login(Context context, ResultListener listener) {
        this.context = context;
        this.loginListener = listener;
        // The first login only initializes the SDK and returns; ininSdkCallcack opens the login
        // screen afterwards.
        if (userCenter == null) {
            // the init callback opens the login screen
            initSdk();
            return;
        }
        try {
            // Blocks the calling thread for two seconds before opening the login screen again.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        userCenter.login(context, true);
    }

    /**
     * 初始化完之后展示登录界面
     */
    public void ininSdkCallcack() {
        // 进入登录界面，用户登录
        userCenter.login(context, true);
    }

    @Override
    public void pay(Context context, PayInfo payInfo,
                     ResultListener listener) {
        // These fields are stored before startPay because it and OrderCallback read them.
        this.context = context;
        this.payListener = listener;
        this.payInfo = payInfo;
        startPay();
    }

    @Override
    public void submitInfo(Context context, UserInfo userInfo,
                           SDKCallBackListener listener) {
        this.context = context;
        this.sdkCallback = listener;
        // The dialog's callbacks are passed unchanged to the given listener through
        // CallBackWrapper.
        LogoutDialog dialog = new LogoutDialog(context,
                new CallBackWrapper(this, listener));
        dialog.show();
    }

    @Override
    public void register(SDKCallBackListener listener) {
        this.sdkCallback = listener;
    }

    @Override
    public void pause(Context context) {
        // Only hides the float icon; the user center session stays open.
        if (userCenter != null) {
            userCenter.dismissFloaticon();
        }
    }

    @Override
    public void destroy(Context context) {
        if (userCenter != null) {
            // Ends the Anzhi session but leaves userCenter set.
            userCenter.gameOver(context);
        }
    }


}
