/*
 * Wandou channel adapter behind the game's SdkActions and LifecycleListener. Login runs
 * loginWithWandou, whose LoginListener calls verifyLogin; that method posts a signed session to
 * the game server, and UserInfoCallback finishes the login. Payment asks PayOrderTask for an
 * order, and WdjPayCallback sets amount and productName before PayRunnable calls api.pay. The
 * static api is shared by all instances, while context, loginListener, session and progressDialog
 * are fields that the helper classes read and overwrite across these steps.
 */
package cn.welleno.sdk.wdj;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;

import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;
import cn.welleno.sdk.common.SdkConfig;
import cn.welleno.sdk.common.ChannelUserInfo;
import cn.welleno.sdk.common.callback.LifecycleListener;
import cn.welleno.sdk.common.callback.SdkActions;
import cn.welleno.sdk.common.logout.PayOrderTask;
import cn.welleno.sdk.common.logout.UserInfoTask;
import cn.welleno.sdk.gosdk.dialog.LogoutDialog;
import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.wandoujia.mariosdk.plugin.api.api.WandouGamesApi;

public final class WdjSdk implements SdkActions, LifecycleListener {
	public static final String TAG = "GameSDK_WDJ";
	String orderNumber;

	/**
	 * Price in hundredths, written by WdjPayCallback and read by PayRunnable.
	 */
	public long amount;
	public String productName;

	/**
	 * Set once api.init has run for this instance; stays false while only non-Activity contexts
	 * have been seen.
	 */
	private boolean initialized = false;
	/**
	 * Shared across instances: only the first constructor builds it, and later instances reuse it,
	 * so their config does not affect it.
	 */
	static WandouGamesApi api;
	private SdkConfig config;

	UserInfoTask httpClient;
	ResultListener loginListener;

	Context context;
    ProgressDialog progressDialog;

	ChannelUserInfo session;
	private PayOrderTask payHelper;
	private PayInfo payInfo;

	public WdjSdk(Context context, SdkConfig config) {
		this.config = config;
		this.context = context;
		if (api == null) {
			// Long.parseLong throws NumberFormatException if the configured app id is not a
			// decimal number.
			api = new WandouGamesApi.Builder(context, Long.parseLong(config.getAppId()), config.getAppKey()).create();
			WandouGamesApi.initPlugin(context, Long.parseLong(config.getAppId()), config.getAppKey());
		}
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_WDJ", "WDJGame init");
		this.initSdk(context);
	}

	private void showProgress(String msg) {
		progressDialog = new ProgressDialog(context);
		ProgressDialogUtil.updateProgressDialog(progressDialog, "", msg,
				new CancelListener(this));
		progressDialog.show();
	}

	private void initSdk(Context context) {
		if (!this.initialized && context instanceof Activity) {
			api.init((Activity) context);
			api.onResume((Activity) context);
			this.initialized = true;
			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG,TAG, "initWdjSDK");
		}
	}

	/**
	 * Called by login and by LoginRunnable. A failing api.login off the main thread posts one
	 * retry, which casts context to Activity, so context must be an Activity there.
	 */
	public void loginWithWandou() {
		try {
			api.login(new LoginListener(this));
		} catch (Exception e) {
			e.printStackTrace();
			// retried on the UI thread; a login that fails there too is reported
			if (Looper.myLooper() == Looper.getMainLooper()) {
				loginListener.onFailture(1000, "登录失败");
			} else {
				((Activity) context).runOnUiThread(new LoginRunnable(this));
			}
		}
	}

	@Override
	public void init(Context context) {
		if (api != null) {
			api.onResume((Activity) context);
		}
	}

	@Override
	public void pay(Context context, PayInfo payInfo, ResultListener callback) {
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_WDJ", "WDJGame pay");
		this.context = context;
		this.payInfo = payInfo;
		if (this.payHelper == null) 
			this.payHelper = new PayOrderTask();
		this.payHelper.requestOrder(this.context, config, payInfo, new WdjPayCallback(this, callback,payInfo));
	}
	
	@Override
	public void login(Context context, ResultListener callback) {
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG, "WDJGame login");
		// context and listener are stored first because initSdk and the callbacks read these
		// fields; a constructor context that was not an Activity gets its init here.
		this.context = context;
		this.loginListener = callback;
		initSdk(this.context);
		loginWithWandou();
	}

	@Override
	public void submitInfo(Context context, UserInfo info, SDKCallBackListener callback) {
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_WDJ", "WDJGame logout");
		new LogoutDialog(context, new LogoutCallbackWrapper(this, callback)).show();
	}

	/**
	 * sessionId is the Wandou token from LoginListener. UserInfoCallback dismisses the progress
	 * dialog shown here, and cancelling the dialog cancels httpClient through CancelListener.
	 */
	public void verifyLogin(String sessionId, String uid) {

		if (this.httpClient == null) {
			this.httpClient = new UserInfoTask();
		}

		progressDialog = new ProgressDialog(context);
		ProgressDialogUtil.updateProgressDialog(progressDialog, "",
				"登录成功！正在获取您的账号信息，请稍候",
				new CancelListener(this));
		progressDialog.show();

		// Each call replaces any earlier session; UserInfoCallback later fills in the fields
		// returned by the server.
		this.session = new ChannelUserInfo(config.getGoAppId(),
				config.getChannelId(), String.valueOf(config.getUseSdk()));
		this.session.setSessionId(sessionId);
		this.session.setUin(uid);
		this.session.setPhoneMd5Code(SdkUtils.getDeviceId(context));
		this.session.sign("LogoutOther", config.getGoAppKey());
		String sign = this.session.toJsonString();

		this.httpClient.requestUserInfo(this.context,
				"https://api.gamesdk.example/interface_v2.php?c=IOtherGame&m=IGameActivation", sign, new UserInfoCallback(this));
	}
	
	@Override
	public void pause(Context context) {
		if (api != null) {
			api.onPause((Activity) context);
		}
	}

	@Override
	public void destroy(Context context) {
	}
}
