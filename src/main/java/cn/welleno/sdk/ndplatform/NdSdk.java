/*
 * Adapts the 91 platform SDK to the game's SdkActions and lifecycle interfaces. Login runs as a
 * chain: login() initializes the platform once, then InitListener starts ndLogin,
 * LoginProcessListener calls activateAccount, and UserInfoCallback reports the account to the
 * game. Payment first asks the game server for an order number, then OrderListener hands a
 * NdBuyInfo to ndUniPay and PayProcessListener reports the result. The listener classes share
 * state through this object's package-private fields, so resultListener, context and
 * progressDialog hold whatever the latest login or pay call set.
 */
package cn.welleno.sdk.ndplatform;

import android.app.Activity;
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
import cn.welleno.sdk.common.callback.SdkActions;
import cn.welleno.sdk.common.logout.UserInfoTask;
import cn.welleno.sdk.gosdk.dialog.NetErrorDialog;
import cn.welleno.sdk.gosdk.task.PayTask;
import cn.welleno.sdk.gosdk.model.OrderQueryRequest;
import cn.welleno.sdk.gosdk.util.NetworkUtil;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.OnInitCompleteListener;
import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.gc.widget.NdToolBar;

/**
 * 91平台SDK
 */
public final class NdSdk implements SdkActions, LifecycleListener {
    /** 日志标签 */
    private static final String logTag = "GameSDK_91";
    /** 悬浮工具条 */
    private NdToolBar toolBar;
    /** Go平台请求参数对象 */
    ChannelUserInfo activationRequest;
    /** 等待对话框 */
    ProgressDialog progressDialog;
    /** 用户信息请求客户端 */
    UserInfoTask loginRequest;
    /** 游戏运行上下文 */
    Context context;
    /** 初始化状态 */
    boolean initialized;
    /** 登录状态 */
    boolean loggedIn;
    /** 退出状态 */
    boolean exited;


    /**
     * Supplies the platform app id and key, plus the Go app id, channel and signing key used for
     * game-server requests.
     */
    private SdkConfig config;
    /** 支付信息对象 */
    private PayInfo payInfo;
    /** 登录及支付结果回调 */
    ResultListener resultListener;
    /**
     * Created on each platform initialization and cleared by ExitListener after the player exits.
     */
    OnInitCompleteListener initListener;
    /**
     * A single instance is reused for every ndLogin call, whether it comes from InitListener or
     * from a repeat login().
     */
    NdMiscCallbackListener.OnLoginProcessListener loginListener = new LoginProcessListener(this);
    /** Go_Server端订单请求参数对象，用于与Go_Server平台交互 */
    private OrderQueryRequest orderRequest;
    /** Go_Server端订单请求客户端，用于执行请求调用 */
    PayTask orderClient;
    /**
     * Set by OrderListener when the game server returns an order, and read again by
     * PayProcessListener when it reports the final result.
     */
    String orderNumber;

    private NdSdk(Context context, SdkConfig config) {
        this.config = config;
        this.context = context;
    }

    /** 初始化SDK */
    private void initSdk() {
        // Performs the same platform setup as the first-time branch of login(); the result arrives
        // in InitListener.
        showProgress("正在登录，请稍候...");
        // 调试模式
        if (SdkConfig.isDebugEnabled()) {
            NdCommplatform.getInstance().ndSetDebugMode(0);
        }

        // 设置游戏屏幕方向
        NdCommplatform.getInstance().ndSetScreenOrientation(4);

        initListener = new InitListener(this);
        // 初始化参数
        NdAppInfo info = new NdAppInfo();
        info.setCtx(context);
        // A non-numeric configured app id is logged, and 0 is passed to the platform in its place.
        int appId = 0;
        try {
            appId = Integer.parseInt(config.getAppId());
        } catch (NumberFormatException e) {
            SdkUtils.logWhenSdkLogEnabled(
                    SdkUtils.LOG_LEVEL_ERROR,
                    logTag,
                    "对读取的Appid：" + config.getAppId()
                            + " 进行整数类型转换时出现NumberFormatException");
        }
        info.setAppId(appId);
        info.setAppKey(config.getAppKey());
        info.setNdVersionCheckStatus(1);
        // The context must be an Activity here, otherwise the cast throws ClassCastException.
        NdCommplatform.getInstance().ndInit((Activity) context, info,
                initListener);
    }

    /**
     * 显示进度对话框
     * 
     * @param message 提示文字
     */
    private void showProgress(final String message) {
        // Each call replaces the field with a fresh dialog, so callbacks that dismiss
        // owner.progressDialog close only the latest one.
        progressDialog = new ProgressDialog(context);
        ProgressDialogUtil.updateProgressDialog(progressDialog, "", message,
                new LoginCancelListener(this));
        progressDialog.show();
    }

    /** 向Go_Server请求生成订单 */
    private void requestOrder() {
        // Builds the same signed order request as the connected branch of pay(), but without the
        // network check.
        progressDialog = ProgressDialogUtil.showProgressDialog(context,
                ResourceUtil.getStringId(context, "go_tip_pay_msg"),
                new PayCancelListener(this));

        if (orderClient == null) {
            orderClient = new PayTask();
        }
        orderRequest = new OrderQueryRequest(config.getGoAppId(),
                config.getChannelId(), String.valueOf(config.getUseSdk()));
        orderRequest.setUserId(String.valueOf(payInfo.getUserInfo().getUserId()));
        orderRequest.setOrderSign(payInfo.getParamStr());
        orderRequest.sign("GetOrder", config.getGoAppKey());
        String orderData = orderRequest.toJsonString();
        orderClient.execute(context, "https://api.example/interface_v2.php?c=IGoOrder&m=IGetOrderNumber", orderData,
                new OrderListener(this));
    }

    /**
     * Maps the game's PayInfo to a platform purchase, splitting amounts for the product named 元宝
     * into packs. For example, 75 gives 75 items at price 1, 150 gives 3 packs at price 50, 400
     * gives 2 packs at price 200, and 30 gives 30 items at price 1. Any other product is sold as
     * one item priced at the full amount.
     */
    public final NdBuyInfo buildBuyInfo(String serial) {
        final NdBuyInfo orderInfo = new NdBuyInfo();
        orderInfo.setSerial(serial);
        orderInfo.setProductId(payInfo.getProductId());
        orderInfo.setProductName(payInfo.getProductName());

        if(payInfo.getProductName().equals("元宝"))
        {
            // amounts that are not whole 50 packs are sold one by one
            if(payInfo.getAmount() < 50 || payInfo.getAmount() % 50 != 0)
            {
                orderInfo.setCount(payInfo.getAmount().intValue());
                orderInfo.setProductPrice(1);
            }
            else if(payInfo.getAmount() >= 50
                    && (payInfo.getAmount() % 50 == 0) && (payInfo.getAmount() % 200 != 0))
            {
                // Reached for multiples of 50 that are not multiples of 200, such as 250, which
                // gives 5 packs.
                orderInfo.setCount((int)(payInfo.getAmount()/50));
                orderInfo.setProductPrice(50);
            }
            else if(payInfo.getAmount() >= 200
                    && (payInfo.getAmount() % 200 == 0))
            {
                // Every positive multiple of 200 lands here, so 200 is sold as one pack rather
                // than four packs of 50.
                orderInfo.setCount((int)(payInfo.getAmount()/200));
                orderInfo.setProductPrice(200);
            }
        }
        else
        {
            orderInfo.setCount(1);
            orderInfo.setProductPrice(payInfo.getAmount());
        }

        orderInfo.setPayDescription(payInfo.getProductMsg());
        return orderInfo;
    }

    public final void pay() {

        // Without a connection, a retry dialog is shown and PayRetryListener calls this method
        // again.
        if (!NetworkUtil.isNetworkConnected(context)) {
            // 当前网络不可用
            new NetErrorDialog(context, new PayRetryListener(this)).show();
        } else {
            // 当前网络可用
            progressDialog = ProgressDialogUtil.showProgressDialog(context,
                    ResourceUtil.getStringId(context, "go_tip_pay_msg"),
                    new PayCancelListener(this));

            // The PayTask is created once and then reused, which also lets PayCancelListener
            // cancel the current request.
            if (orderClient == null) {
                orderClient = new PayTask();
            }
            orderRequest = new OrderQueryRequest(config.getGoAppId(),
                    config.getChannelId(), String.valueOf(config.getUseSdk()));
            orderRequest.setUserId(String.valueOf(payInfo.getUserInfo().getUserId()));
            orderRequest.setOrderSign(payInfo.getParamStr());
            // The request is signed with the Go app key before it is serialized to JSON and
            // posted; OrderListener receives either the order id or the error.
            orderRequest.sign("GetOrder", config.getGoAppKey());
            String orderData = orderRequest.toJsonString();
            orderClient.execute(context, "https://api.example/interface_v2.php?c=IGoOrder&m=IGetOrderNumber", orderData,
                    new OrderListener(this));
        }
    }


    @Override
    public void init(Context context) {
        // The toolbar is created only after a successful login and only once; later calls just
        // show the existing one.
        if (loggedIn && toolBar == null) {
            SdkUtils.logWhenDebugEnabled(
                    SdkUtils.LOG_LEVEL_DEBUG,
                    logTag,
                    "create NdToolBar");
            // 创建悬浮按钮
            toolBar = NdToolBar.create(context, 5);
        }
        if (toolBar != null) {
            toolBar.show();
        }
    }

    @Override
    public void pay(Context context, PayInfo payInfo,
            ResultListener payListener) {
        // The arguments are stored in shared fields because OrderListener and PayProcessListener
        // read them when the asynchronous steps finish.
        this.context = context;
        this.payInfo = payInfo;
        this.resultListener = payListener;

        pay();
    }

    @Override
    public void login(Context context, final ResultListener listener) {
        this.context = context;
        resultListener = listener;
        // The platform is initialized only until InitListener sets initialized; after that, calls
        // go straight to ndLogin.
        if (!initialized) {
            showProgress("正在登录，请稍候...");
            // 调试模式
            if (SdkConfig.isDebugEnabled()) {
                NdCommplatform.getInstance().ndSetDebugMode(0);
            }

            // 设置游戏屏幕方向
            NdCommplatform.getInstance().ndSetScreenOrientation(4);

            initListener = new InitListener(this);
            // 初始化参数
            NdAppInfo info = new NdAppInfo();
            info.setCtx(this.context);
            int appId = 0;
            try {
                appId = Integer.parseInt(config.getAppId());
            } catch (NumberFormatException e) {
                SdkUtils.logWhenSdkLogEnabled(
                        SdkUtils.LOG_LEVEL_ERROR,
                        logTag,
                        "对读取的Appid：" + config.getAppId()
                                + " 进行整数类型转换时出现NumberFormatException");
            }
            info.setAppId(appId);
            info.setAppKey(config.getAppKey());
            info.setNdVersionCheckStatus(1);
            NdCommplatform.getInstance().ndInit((Activity) this.context, info,
                    initListener);
        } else {
            NdCommplatform.getInstance().ndLogin(this.context, loginListener);
        }
    }

    @Override
    public void submitInfo(Context context, UserInfo userInfo,
            SDKCallBackListener exitListener) {
        // Opens the platform's exit flow; userInfo is not used here. ExitListener logs out and
        // reports back to exitListener when the flow completes.
        NdCommplatform.getInstance().ndExit(
                (new ExitListener(this, context, exitListener)));
    }

    /**
     * 激活行为
     */
    public final void activateAccount(String platformId, String uin) {
        // The UserInfoTask is created once and reused; LoginCancelListener cancels it if the
        // progress dialog is cancelled.
        if (loginRequest == null) {
            loginRequest = new UserInfoTask();
        }

        showProgress("登录成功！正在获取您的账号信息，请稍候");
        // The request carries the platform session id, the UIN and a device id, and is signed with
        // the Go app key. Its response goes to UserInfoCallback, which fills in the remaining
        // fields of this same object.
        activationRequest = new ChannelUserInfo(config.getGoAppId(),
                config.getChannelId(), String.valueOf(config.getUseSdk()));
        activationRequest.setSessionId(platformId);
        activationRequest.setUin(uin);
        activationRequest.setPhoneMd5Code(SdkUtils.getDeviceId(context));
        activationRequest.sign("LogoutOther", config.getGoAppKey());
        String postData = activationRequest.toJsonString();
        loginRequest.requestUserInfo(context, "https://api.example/interface_v2.php?c=IOtherGame&m=IGameActivation",
                postData, new UserInfoCallback(this));
    }

    @Override
    public void pause(Context context) {
        // After ExitListener sets exited, the platform pause page is no longer requested.
        if (!exited) {
            NdCommplatform.getInstance().ndPause(new PauseListener(this, context));
        }
        if (toolBar != null) {
            toolBar.hide();
        }
    }

    @Override
    public void destroy(Context context) {
        // Recycling and clearing the toolbar lets a later init call create a new one, since
        // loggedIn stays true.
        if (toolBar != null) {
            toolBar.recycle();
            toolBar = null;
        }
    }
}
