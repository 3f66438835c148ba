/*
 * Connects the UC game SDK to the platform's login, payment, lifecycle and user-info interfaces.
 * initSdk checks connectivity, fills game parameters from SdkConfig, sets orientation and login
 * UI, then calls initSDK with an InitCallback. Login either initializes or relaunches the UC login
 * on the UI thread. LoginCallback then calls activateGame, which posts a signed ChannelUserInfo
 * and passes the answer to LoginResultListener. Payment first requests an order through
 * PayOrderTask and OrderCallback; startPayment then sends the UC pay request, whose result reaches
 * PayCallback. The helper classes in this package read and write this adapter's package-visible
 * fields, so activity, resultListener, customInfo and payInfo must be set before the step that
 * uses them.
 */
package cn.welleno.sdk.uc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.welleno.api.GoGameSDK;
import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.SdkConfig;
import cn.welleno.sdk.common.ChannelUserInfo;
import cn.welleno.sdk.common.callback.LifecycleListener;
import cn.welleno.sdk.common.callback.SdkActions;
import cn.welleno.sdk.common.callback.UserInfoCallback;
import cn.welleno.sdk.common.logout.PayOrderTask;
import cn.welleno.sdk.common.logout.UserInfoTask;
import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

public final class UcSdkAdapter implements UserInfoCallback,
		SdkActions, LifecycleListener {

	private static final String TAG = "GameSDK_UC";

	//
	// DATA MEMBERS ( FIELD )
	//

	Activity activity;

	/**
	 * Used for connectivity checks and alert dialogs; unlike activity, it need not be an Activity.
	 */
	Context context;

	/**
	 * Supplies CP id, game id, server number, app id, channel and app key; the numeric ones are
	 * parsed with Integer.parseInt.
	 */
	SdkConfig config;

	/**
	 * A new dialog is created on each activateGame; LoginResultListener dismisses it and
	 * DialogCancelListener cancels the request when it is cancelled.
	 */
	ProgressDialog progressDialog;

	/**
	 * Created on the first pay call and reused afterwards.
	 */
	private PayOrderTask payHandler;

	/**
	 * Rebuilt on every activateGame and then filled with the server's answer by
	 * LoginResultListener.
	 */
	ChannelUserInfo loginRequest;

	/**
	 * Created lazily and kept, so DialogCancelListener cancels this same instance.
	 */
	UserInfoTask httpClient;

	/**
	 * Starts true and is cleared only by the constructor after its initSdk call, whether or not
	 * that call succeeded.
	 */
	boolean pendingInit = true;
	/**
	 * Set only by onInitSuccess; login uses it to choose between initializing and logging in
	 * again.
	 */
	boolean initialized;
	/**
	 * Set by LoginCallback on code 0; it controls whether the lifecycle methods show the float
	 * button and whether a -600 exit counts as a cancellation.
	 */
	boolean loginSucceeded;

	String sessionId;

	/**
	 * login and pay both overwrite this, so the most recent call's listener receives every later
	 * result.
	 */
	ResultListener resultListener;

	PayInfo payInfo;

	int loginStatus;

	/**
	 * Sent to UC as the payment's custom info and returned to the game as UserOrder by
	 * PayCallback.
	 */
	String customInfo;

	UCCallbackListener loginCallback = new LoginCallback(
			UcSdkAdapter.this);

	/**
	 * 支付回调监听器
	 */
	UCCallbackListener payCallback = new PayCallback(UcSdkAdapter.this);

	//
	// CONSTRUCTOR
	//

	public UcSdkAdapter(final Context context,
			final SdkConfig sdkConfig) {
		this.config = sdkConfig;
		this.context = context;

		// Only an Activity context starts initialization here; otherwise initialization waits for
		// login.
		if (context instanceof Activity) {
			activity = (Activity) context;
			// initialized is always false in the constructor, so initSdk always runs for an
			// Activity.
			if (!initialized) {
				initSdk();
				// Cleared even when initSdk returned early because there was no network.
				pendingInit = false;
			}

		}
	}

	//
	// PRIVATE
	//

	/**
	 * 设置悬浮窗按钮显示或隐藏
	 *
	 * @param visible
	 */
	private void setFloatButtonVisible(final boolean visible) {
		// Posts the change to the UI thread; the two fixed numbers passed in FloatButtonShower do
		// not change.
		activity.runOnUiThread(new FloatButtonShower(UcSdkAdapter.this, visible));
	}

	/**
	 * 显示进度对话框
	 *
	 * @param infomation
	 */

	private void showProgressDialog(final String infomation) {
		progressDialog = new ProgressDialog(activity);

		// Cancelling the dialog cancels httpClient through this listener.
		final DialogCancelListener cancelListener = new DialogCancelListener(UcSdkAdapter.this);

		// The UC SDK is not touched; this only builds and shows a dialog for the given message,
		// which may be null.
		if (progressDialog != null) {
			progressDialog.setOnCancelListener(cancelListener);
			progressDialog.setTitle("");
			if (infomation != null) {
				progressDialog.setMessage(infomation);
			}
		}
		progressDialog.show();
	}

	/**
	 * 校验网络是否连接
	 *
	 * @return
	 */
	private boolean isNetworkConnected() {
		// Performs the same check as initSdk: connected means an active network in CONNECTED
		// state.
		final ConnectivityManager conManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean netSuccess = false;
		// getActiveNetworkInfo returns null when no network is active, which counts as not
		// connected.
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		if (networkInfo != null
				&& networkInfo.getState() == NetworkInfo.State.CONNECTED) {
			netSuccess = true;
		}

		// On failure the user gets a dialog to open settings or exit, and false is returned at
		// once without waiting for a choice.
		if (!netSuccess) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage("网络未连接,请设置网络");
			builder.setPositiveButton("设置", new SettingsClickListener(UcSdkAdapter.this));
			builder.setNegativeButton("退出", new ExitClickListener(UcSdkAdapter.this));
			builder.show();// 显示对话框
		}
		return netSuccess;
	}

	/**
	 * 初始化sdk
	 */
	void initSdk() {
		boolean netSuccess = false;

		final ConnectivityManager conManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();

		// With no active network, or one not yet CONNECTED, every step of initialization is
		// skipped.
		netSuccess = networkInfo != null
				&& networkInfo.getState() == NetworkInfo.State.CONNECTED;

		// Nothing here retries; initialization runs again only on a later login or a -10 login
		// result.
		if (!netSuccess) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage("网络未连接,请设置网络");
			builder.setPositiveButton("设置", new SettingsClickListener(UcSdkAdapter.this));
			builder.setNegativeButton("退出", new ExitClickListener(UcSdkAdapter.this));
			builder.show();// 显示对话框
		}

		if (netSuccess) {

			try {
				// The logout listener is registered before initSDK; an exception for a null
				// listener is ignored.
				UCGameSDK.defaultSDK().setLogoutNotifyListener(new ExitNoticeCallback(UcSdkAdapter.this));
			} catch (final UCCallbackListenerNullException e) {
			}

			try {
				final GameParamInfo gameParamInfo = new GameParamInfo();
				// 以下参数需要游戏根据情况传入
				try {
					gameParamInfo.setCpId(Integer.parseInt(config.getCpId()));
					gameParamInfo.setGameId(Integer.parseInt(config.getGameId()));
					gameParamInfo.setServerId(Integer.parseInt(config.getServerSeqNum()));
					SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG, "初始化参数"+config.getCpId()+"-"+config.getGameId()+"-"+config.getServerSeqNum());
				} catch (final Exception e) {
					e.printStackTrace();
				}
				final FeatureSwitch featureSwitch = new FeatureSwitch(
						true, false);
				gameParamInfo.setFeatureSwitch(featureSwitch);
				// Orientation follows the activity at init time; a later rotation does not update
				// it.
				if (SdkUtils.isLandscape(activity)) {
					// 横屏
					UCGameSDK.defaultSDK().setOrientation(
							UCOrientation.LANDSCAPE);
				} else {
					// 竖屏
					UCGameSDK.defaultSDK().setOrientation(
							UCOrientation.PORTRAIT);
				}

				// 使用UC账号登陆界面
				UCGameSDK.defaultSDK().setLoginUISwitch(
						UCLoginFaceType.USE_WIDGET);

				// Log level is fixed at DEBUG while the debug switch follows SdkConfig. Completion
				// is reported to InitCallback, not by a return value.
				UCGameSDK.defaultSDK().initSDK(activity, UCLogLevel.DEBUG,
						SdkConfig.isDebugEnabled(), gameParamInfo,
						new InitCallback(UcSdkAdapter.this));
			} catch (final UCCallbackListenerNullException e) {
				e.printStackTrace();
			} catch (final Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * 注销监听
	 */
	private void registerLogoutListener() {
		// Registers the same listener that initSdk registers; it is not called in this class.
		try {
			UCGameSDK.defaultSDK().setLogoutNotifyListener(new ExitNoticeCallback(UcSdkAdapter.this));
		} catch (final UCCallbackListenerNullException e) {

		}

	}

	/**
	 * 初始化成功
	 */
	void onInitSuccess() {
		// The only place initialized becomes true.
		initialized = true;
	}

	/**
	 * 在UI线程中重新发起登录
	 */
	void relogin() {
		// Runs the UC login on the UI thread; used when login is called after initialization.
		activity.runOnUiThread(new UcLoginRunnable(UcSdkAdapter.this));
	}

	/**
	 * 调用充值sdk充值
	 */
	void startPayment() {
		// Requires customInfo and payInfo to be set first; the result goes asynchronously to
		// PayCallback.
		try {
			final PaymentInfo pInfo = new PaymentInfo();

			// 自定义信息，支付成功回调中作为UserOrder返回
			pInfo.setCustomInfo(customInfo);
			// A non-numeric server number throws NumberFormatException out of this method, since
			// only the null-listener exception is caught.
			pInfo.setServerId(Integer.parseInt(config.getServerSeqNum())); // 设置支付的服务器id
			pInfo.setNotifyUrl("http://203.0.113.10/GGame/interface_v2.php?c=IOtherOrder&m=ICallbackOrder4");

			// 设置充值金额
			pInfo.setAmount(payInfo.getAmount().floatValue());

			// A null-listener exception is swallowed and the game's listener is not called.
			UCGameSDK.defaultSDK().pay(activity, pInfo, payCallback);

		} catch (final UCCallbackListenerNullException e) {

		}
	}

	/**
	 * 删除浮标图标
	 */
	void destroyFloatButton() {
		// Runs on the UI thread; it is not called in this class.
		activity.runOnUiThread(new FloatButtonRemover(UcSdkAdapter.this));
	}

	/**
	 * 注销登录
	 */
	static void logout() {
		// A static call, so it acts on the shared UC SDK instance rather than on one adapter.
		try {
			UCGameSDK.defaultSDK().logout();
		} catch (final UCCallbackListenerNullException e) {
		}
	}

	/**
	 * 创建浮标窗口
	 */
	private void createFloatButton() {
		// Runs on the UI thread with FloatButtonCreator, which calls the UC SDK.
		activity.runOnUiThread(new FloatButtonCreator(UcSdkAdapter.this));
	}

	//
	// OVERRIDE FROM <<UserInfoCallback>>
	//

	@Override
	public void onUserInfo(final Context context, final UserInfo userInfo) {
		// Reports the game role to UC as "loginGameRole", then forwards the same info to the
		// platform SDK.
		try {
			final JSONObject jsonObject = new JSONObject();
			jsonObject.put("roleId", userInfo.getUserId());
			jsonObject.put("roleName", userInfo.getNickName());
			jsonObject.put("roleLevel", userInfo.getGame_grade());
			jsonObject.put("zoneId", userInfo.getZoneId());
			jsonObject.put("zoneName", userInfo.getZoneName());
			// If this call or any JSON put throws, the platform submission is skipped and the
			// error is silently dropped.
			UCGameSDK.defaultSDK().submitExtendData("loginGameRole",
					jsonObject);

			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG, "提交游戏扩展数据功能调用成功");
			// 提交用户信息
			GoGameSDK.getGoGameSDK().submitData(context, userInfo);
		} catch (final Exception e) {

		}
	}

	@Override
	public void submitInfo(final Context context, final UserInfo userInfo,
			final SDKCallBackListener listen) {
		// Despite its name, this asks the UC SDK to exit, and UcLogoutCallback relays the result
		// to listen. context must be an Activity, or the cast throws.
		final UcLogoutCallback ucLogoutCallback = new UcLogoutCallback(UcSdkAdapter.this, listen);
		// 通知SDK退出
		UCGameSDK.defaultSDK().exitSDK((Activity) context, ucLogoutCallback);
	}

	//
	// OVERRIDE FROM <<LifecycleListener>>
	//

	@Override
	public void init(final Context context) {
		// Logged as onResume: it stores the resumed activity and, only after a successful login,
		// creates the float button and shows it.
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG, "onResume");
		activity = (Activity) context;

		if (loginSucceeded) {
			createFloatButton();

			// 显示浮标图标
			setFloatButtonVisible(true);
			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG, "ShowFloatButton");
		}

	}

	@Override
	public void pause(final Context context) {
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG, "onPause");

		// Updates activity so later float-button calls target the paused activity; the button is
		// hidden only when logged in.
		activity = (Activity) context;

		if (loginSucceeded) {

			// 隐藏悬浮按钮
			setFloatButtonVisible(false);
		}

	}

	@Override
	public void destroy(final Context context) {
		// Logs the user out of UC; it does not remove the float button.
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG, "onDestory");
		logout();
	}

	//
	// OVERRIDE FROM <<SdkActions>>
	//

	@Override
	public void login(final Context context, final ResultListener resultListener) {
		// The listener is stored first so that init, login and activation callbacks can report to
		// it.
		this.resultListener = resultListener;

		activity = (Activity) context;

		// Before init succeeds, this only starts initSdk, which also checks the network again;
		// after that it calls relogin.
		if (!initialized) {
			initSdk();
		} else {
			relogin();
		}

	}

	/**
	 * Called by LoginCallback with a non-empty session id. It shows a progress dialog, shows the
	 * float button if logged in, and posts the activation request.
	 */
	public void activateGame(final String sessionId) {
		if (httpClient == null) {
			httpClient = new UserInfoTask();
		}

		progressDialog = new ProgressDialog(activity);

		final DialogCancelListener cancelListener = new DialogCancelListener(UcSdkAdapter.this);

		if (progressDialog != null) {
			progressDialog.setOnCancelListener(cancelListener);
			progressDialog.setTitle("");

			final String message = "登录成功！正在获取您的账号信息，请稍候";
			progressDialog.setMessage(message);
		}
		progressDialog.show();

		// True on the LoginCallback path, because the flag is set before this method is called.
		if (loginSucceeded) {
			createFloatButton();
			// 显示浮标图标
			setFloatButtonVisible(true);
			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG, "ShowFloatButton");
		}

		// Built from config values, with the SDK flag converted to a string.
		loginRequest = new ChannelUserInfo(config.getGoAppId(),
				config.getChannelId(), String.valueOf(config.getUseSdk()));

		loginRequest.setSessionId(sessionId);

		loginRequest.setPhoneMd5Code(SdkUtils.getDeviceId(activity));

		// Signed with the app key before serialization, so the JSON reflects the signed request.
		loginRequest.sign("LogoutOther", config.getGoAppKey());

		final String params = loginRequest.toJsonString();
		final String url = "https://i.sdkservice.example/interface_v2.php?c=IOtherGame&m=IGameActivation";
		// The response goes to LoginResultListener, which dismisses the dialog created above.
		httpClient.requestUserInfo(activity, url, params,
				new LoginResultListener(UcSdkAdapter.this));
	}

	@Override
	public void pay(final Context context, final PayInfo payInfo,
			final ResultListener resultListener) {
		// Overwrites the login listener, so the order and payment results go to this caller.
		this.resultListener = resultListener;
		this.payInfo = payInfo;

		activity = (Activity) context;

		if (payHandler == null) {
			payHandler = new PayOrderTask();
		}
		// The order is requested first; OrderCallback receives the listener and context for the
		// next step.
		payHandler.requestOrder(context, config, payInfo, new OrderCallback(UcSdkAdapter.this, resultListener, context));
	}

}
