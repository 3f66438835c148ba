/*
 * Maps the game's login, logout and pay calls onto Matrix container screens, and the package's
 * callback classes write results back into its package-private fields. Login stores the context
 * and listener, runs Matrix.init if it has not run yet, and opens the login screen; LoginCallback
 * and LoginResultListener then set and fill loginInfo. Pay stores the PayInfo, and startPayment
 * posts a signed order request; OrderCallback stores orderNumber and calls buildPayRequest and
 * launchPayActivity, and PayCallback reports the result. Pay screens open only once
 * loginWithAuthCode has set loginInfo, and a logout handled by LogoutCallback clears both
 * initialized and loginInfo.
 */
package cn.welleno.sdk.qihoo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;
import cn.welleno.sdk.common.SdkConfig;
import cn.welleno.sdk.common.ChannelUserInfo;
import cn.welleno.sdk.common.callback.SdkActions;
import cn.welleno.sdk.common.logout.AccountLoginTask;
import cn.welleno.sdk.gosdk.dialog.NetErrorDialog;
import cn.welleno.sdk.gosdk.task.PayTask;
import cn.welleno.sdk.gosdk.model.OrderQueryRequest;
import cn.welleno.sdk.gosdk.util.NetworkUtil;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.welleno.sdk.qihoo.model.QihooPayInfo;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;

public final class Qihoo360Sdk implements SdkActions {
	private static final String TAG = "GameSDK_360";
	
	/**
	 * Supplies the app ids, keys and game name used by the order request, the account check and
	 * the pay request.
	 */
	private SdkConfig config;
	
    /**
     * Replaced on every login call, so all callbacks show dialogs and launch screens on the
     * context of the latest login.
     */
    Context context;
    /** 初始化完成 */
    boolean initialized = false;
    
    /**
     * Created on the first loginWithAuthCode and then reused; LogoutCallback cancels it on logout.
     */
    AccountLoginTask loginHelper;
    /**
     * Shared by login and pay: each call replaces it, so the latest caller receives all later
     * login, order and pay results.
     */
    ResultListener resultListener;
    /**
     * Null before the first authorization code arrives and after logout; buildPayRequest needs it
     * to be non-null.
     */
    ChannelUserInfo loginInfo;
    private PayInfo payInfo;
    private OrderQueryRequest orderRequest;
    /**
     * Created on the first startPayment and then reused; DialogCancelListener cancels it when the
     * user cancels the progress dialog.
     */
    PayTask httpRequester;
    /**
     * Set by OrderCallback before the pay screen opens and read by PayCallback; it keeps the last
     * order until another order succeeds.
     */
    String orderNumber;
    /**
     * Shown by startPayment and dismissed by OrderCallback on either result.
     */
    ProgressDialog progressDialog;
    
    /**
     * The constructor's context is used until a login, or a submitInfo call with null userInfo,
     * replaces it.
     */
    public Qihoo360Sdk(Context context, SdkConfig sdkConfig) {
    	this.config = sdkConfig;
    	this.context = context;
	}

    private static Intent buildLogoutIntent(Context context, boolean isLandscape) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandscape);
        bundle.putInt("function_code", 9);
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * One shared instance serves every login screen, while each account check gets its own
     * LoginResultListener.
     */
    private IDispatcherCallback loginCallback = new LoginCallback(this);
    
    /**
     * One shared instance serves every pay screen, and it reports through whichever resultListener
     * is current when the result arrives.
     */
    protected IDispatcherCallback payCallback = new PayCallback(this);
    
    /**
     * Only the Activity context set by login can host the container screen; calling this before
     * login uses the context passed to the constructor.
     */
    final void launchLogin(boolean isLandscape) {
        Intent intent = buildLoginIntent(context, isLandscape);
        Matrix.invokeActivity(context, intent, loginCallback);
    }

    private static Intent buildLoginIntent(Context context, boolean isLandscape) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandscape);
        bundle.putBoolean("login_bg_transparent", true);
        // The response type is code, which matches LoginCallback: it parses an authorization code
        // from the result.
        bundle.putString("response_type", "code");
        bundle.putInt("function_code", 1);
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * Builds the same function code 8 intent that LogoutCallback builds inline for its case 1.
     */
    private static Intent buildAccountIntent(Context context, boolean isLandscape) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandscape);
        bundle.putInt("function_code", 8);
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

    private static Intent buildAccountCenterIntent(Context context, boolean isLandscape) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandscape);
        bundle.putInt("function_code", 8);
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

	/**
	 * 进行360SDK初始化
	 */
	private void initSdk() {
		// InitCallback sets the flag and LogoutCallback clears it after Matrix.destroy, so init
		// runs again only after a logout.
		if (!initialized) {
			// context must be an Activity here or the cast throws ClassCastException; login and
			// submitInfo set the context just before calling this.
			Matrix.init((Activity)context, false, new InitCallback(this));
		}
	}
    
	@Override
	public final void pay(Context context, PayInfo payInfo, ResultListener resultListener) {
		// Fields overwrite any pending payment, so a second pay call before the order callback
		// replaces the data the first order will use.
		this.resultListener = resultListener;
		this.payInfo = payInfo;
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG,"pay");
		// The context argument is not stored, so startPayment uses the context from the latest
		// login.
		startPayment();
	}

	@Override
	public final void login(Context context, ResultListener resultListener) {
		this.context = context;
		this.resultListener = resultListener;
				
		// The login screen opens right after init is requested, without waiting for InitCallback.
		initSdk();
		
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG,"login");
		launchLogin(SdkUtils.isLandscape(context));
	}

	@Override
	public final void submitInfo(Context context, UserInfo userInfo, SDKCallBackListener listener) {
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG,"logout");
		// Only a null userInfo makes this call adopt the given context and run init; otherwise
		// sdk.context stays as the last login set it.
		if (userInfo == null) {
			this.context = context;
			initSdk();
		}
		
		boolean isLandscape = SdkUtils.isLandscape(context);
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandscape);
        bundle.putInt("function_code", 9);
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtras(bundle);
        
        // A new LogoutCallback per call captures this call's context and listener.
        Matrix.invokeActivity(context, intent, new LogoutCallback(this, context, listener));
	}

	public final void loginWithAuthCode(String authorizationCode, String token) {
		// The fresh empty ChannelUserInfo is filled in by LoginResultListener; until then
		// buildPayRequest sees empty fields, and after logout it is null.
		loginInfo = new ChannelUserInfo();
		if (loginHelper == null)
			loginHelper = new AccountLoginTask();
		
		// The account check reports to a new LoginResultListener, which fills loginInfo and
		// notifies resultListener.
		loginHelper.requestLogin(context, config, authorizationCode, token, new LoginResultListener(this));
	}

    /** 启动支付 */
    public final void startPayment() {
    	// Without a network, the user gets a retry dialog that calls startPayment again, and no
    	// order request is sent.
    	boolean isNetAvaliable = NetworkUtil.isNetworkConnected(context);
    	if (!isNetAvaliable) {
    		new NetErrorDialog(context, new PayRetryListener(this)).show();
    		return;
    	}
    	
        // The dialog's cancel listener cancels httpRequester, so backing out of the dialog stops
        // the order request.
        progressDialog = ProgressDialogUtil.showProgressDialog(context, ResourceUtil.getStringId(context, "go_tip_pay_msg"), new DialogCancelListener(this));
        if (httpRequester == null) httpRequester = new PayTask();
        
        //创建订单 URL
        String order_url = "https://api.example/interface_v2.php?c=IGoOrder&m=IGetOrderNumber";
        
        //包装请求类
        orderRequest = new OrderQueryRequest(
        		config.getGoAppId(), 
        		config.getChannelId(),
        		String.valueOf(config.getUseSdk()));
        // payInfo and its UserInfo must be non-null, or this throws NullPointerException; in this
        // code startPayment is reached through pay or its retry.
        orderRequest.setUserId(String.valueOf(payInfo.getUserInfo().getUserId()));
        // The same parameter string later becomes app ext 1 of the pay request in buildPayRequest.
        orderRequest.setOrderSign(payInfo.getParamStr());
        
        // Signing must follow the setters, because toJsonString returns the request body that
        // includes the signature.
        orderRequest.sign("GetOrder", config.getGoAppKey());
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG, "init payInfoBean");
        
        String requestData = orderRequest.toJsonString();

        //开始请求
        httpRequester.execute(context, order_url, requestData, new OrderCallback(this));
    }
    
    /** 生成支付请求 */
    public final QihooPayInfo buildPayRequest() {
        // The amount is scaled to hundredths with rounding, so 12.34 becomes "1234" and a value
        // that lands just under a whole number still rounds up; a null product id falls back to
        // "1000".
        QihooPayInfo bean = new QihooPayInfo();
        
        // Returns null when pay was never called or no login is active, so OrderCallback stops
        // before the pay screen.
        if (this.payInfo != null && this.loginInfo != null) {
        	//当前登录账号生成的access_token
            bean.setAccessToken(this.loginInfo.getAccessToken());
            //360 账号ID
            bean.setQihooUserId(this.loginInfo.getSdkUserId());
            //支付金额（以分为单位）
            bean.setMoneyAmount(String.valueOf((int) Math.round(this.payInfo.getAmount() * 100))); 
            //充值【商品信息】商品名称
            bean.setProductName(this.payInfo.getProductName()); 
            //充值【商品信息】商品ID
            bean.setProductId(this.payInfo.getProductId() == null ? "1000" : this.payInfo.getProductId());  
            //用户订单ID号
            bean.setAppOrderId(this.orderNumber);     
            //游戏名称
            bean.setAppName(this.config.getGameName());                          
            //用户当前登录账号名
            bean.setAppUserName(this.loginInfo.getLoginName());
            //用户唯一标识
            bean.setAppUserId(this.loginInfo.getPlatformUserId());
            //附加参数信息
            bean.setAppExt1(this.payInfo.getParamStr());                        
            
            SdkUtils.logWhenSdkLogEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG, bean.toString());
        } else {
            //未能创建订单或用户登录异常，停止支付
        	bean = null;
        }
        return bean;
    }
    
    public final void launchPayActivity(Context context, final QihooPayInfo qihooPayInfo, boolean isLandscape) {
        // Null ext fields are sent as empty strings and a null order id is left out, while other
        // null fields go into the Bundle as null.
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandscape);

        //当前账户生成的access_token
		bundle.putString("access_token", qihooPayInfo.getAccessToken());
        //用户的360 账号ID
		bundle.putString("qihoo_user_id", qihooPayInfo.getQihooUserId());
        //充值金额
		bundle.putString("amount", qihooPayInfo.getMoneyAmount());
        //充值比例
		bundle.putString("rate", qihooPayInfo.getExchangeRate());

        //充值【商品信息】商品名称
		bundle.putString("product_name", qihooPayInfo.getProductName());
        //充值【商品信息】商品ID
		bundle.putString("product_id", qihooPayInfo.getProductId());
        //通知地址
		bundle.putString("notify_uri", qihooPayInfo.getNotifyUri());
        //游戏名称
		bundle.putString("app_name", qihooPayInfo.getAppName());
        //用户当前登录账号名
		bundle.putString("app_user_name", qihooPayInfo.getAppUserName());
        //用户唯一标识
		bundle.putString("app_user_id", qihooPayInfo.getAppUserId());
        //附加参数信息
		bundle.putString("app_ext_1", qihooPayInfo.getAppExt1() == null ? "" : qihooPayInfo.getAppExt1());
        //附加参数信息
		bundle.putString("app_ext_2", qihooPayInfo.getAppExt2() == null ? "" : qihooPayInfo.getAppExt2());
        //用户订单ID号
		if (qihooPayInfo.getAppOrderId() != null) {
			bundle.putString("app_order_id", qihooPayInfo.getAppOrderId());
		}
        
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtras(bundle);
        // These extras are added after putExtras and end up in the same extras as the Bundle keys.
        intent.putExtra("function_code", 2);
        intent.putExtra("login_bg_transparent", true);
        
        Matrix.invokeActivity(context, intent, payCallback);
    }
}
