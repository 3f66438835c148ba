/*
 * Connects the game's SDK interfaces to the DkPlatform SDK for login, payment, account switching
 * and lifecycle. login stores the context and ResultListener, starts the platform once, and opens
 * the login screen with BaiduLoginCallback. On code 1021 that callback calls loginWithSession,
 * whose BaiduLoginResultHandler answers through the stored resultListener. So login must run
 * before loginWithSession, or those fields are still unset. pay asks the server for an order
 * through PayOrderTask, and BaiduPayResultHandler opens the pay center. platformSettings is shared
 * state: null means the platform must start again, and destroy and BaiduSwitchAccountCallback both
 * reset it.
 */
package cn.welleno.sdk.baidu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.SdkConfig;
import cn.welleno.sdk.common.callback.LifecycleListener;
import cn.welleno.sdk.common.callback.ListenerRegistrar;
import cn.welleno.sdk.common.callback.SdkActions;
import cn.welleno.sdk.common.logout.AccountLoginTask;
import cn.welleno.sdk.common.logout.PayOrderTask;
import cn.welleno.sdk.gosdk.dialog.LogoutDialog;
import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.duoku.game.DKGameSDK;
import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;
import com.duoku.platform.ui.DKContainerActivity;
import com.duoku.platform.ui.DKPaycenterActivity;

public final class BaiduSdkAdapter implements ListenerRegistrar, SdkActions, LifecycleListener {
	public static final String TAG = "GameSDK_BaiDu";
	private SdkConfig config;
	/**
	 * Package-private so the handler classes can show toasts and read resources with it; login
	 * replaces it with each call's context.
	 */
	Context context;
	/**
	 * Set only by login and read by BaiduLoginResultHandler, so each login overwrites the listener
	 * that any earlier login still pending would report to.
	 */
	ResultListener resultListener;
	/**
	 * Non-null once DkPlatform.init has run; set back to null to force a new init on the next
	 * login.
	 */
	DkPlatformSettings platformSettings;
	/**
	 * Created on the first pay call and reused after that.
	 */
	private PayOrderTask paymentService;
	/**
	 * Created on the first loginWithSession call and reused after that.
	 */
	private AccountLoginTask loginService;
	private UserInfo userInfo;

	public BaiduSdkAdapter(final Context context, final SdkConfig config) {
		this.context = context;
		this.config = config;
	}

	@SuppressWarnings("unused")
	private Intent buildUserCenterIntent() {
		final Bundle bnd = new Bundle();
		bnd.putInt("function_code", 1001);
		final Intent intent = new Intent(this.context, DKContainerActivity.class);
		intent.putExtras(bnd);
		return intent;
	}

	/**
	 * Packs the pay-center extras the same way as BaiduPayResultHandler, with cp_exchange_ratio
	 * fixed at "10" and the amount turned into a decimal string.
	 */
	private static Intent buildPayIntent(final Context context, final int amount, final String gamebiName, final String orderId, final String payDesc) {
		final Bundle bnd = new Bundle();
		bnd.putInt("function_code", 2001);
		bnd.putString("cp_amount", String.valueOf(amount));
		bnd.putString("cp_exchange_ratio", String.valueOf(10));
		bnd.putString("cp_order_id", orderId);
		bnd.putString("cp_pay_desc", payDesc);
		bnd.putString("cp_gamebi_name", gamebiName);
		final Intent intent = new Intent(context, DKPaycenterActivity.class);
		intent.putExtras(bnd);
		return intent;
	}

	@SuppressWarnings("unused")
	private void startPayment(final Context context, final PayInfo payInfo, final String orderId, final ResultListener resultListener) {
		final Activity activity = (Activity) context;
		final int amount = payInfo.getAmount().intValue();
		final String gamebiName = payInfo.getProductName();
		final String payDesc = payInfo.getProductMsg();
		final Bundle bnd = new Bundle();
		bnd.putInt("function_code", 2001);
		bnd.putString("cp_amount", String.valueOf(amount));
		bnd.putString("cp_exchange_ratio", String.valueOf(10));
		bnd.putString("cp_order_id", orderId);
		bnd.putString("cp_pay_desc", payDesc);
		bnd.putString("cp_gamebi_name", gamebiName);
		final Intent intent = new Intent(context, DKPaycenterActivity.class);
		intent.putExtras(bnd);
		DkPlatform.invokeActivity(activity, intent, new BaiduPayOrderCallback(this, orderId, resultListener));
	}

	/**
	 * Starts the platform only while platformSettings is null, so repeated logins do not init it
	 * twice. context must be an Activity because DkPlatform.init receives it cast to one.
	 */
	private void initPlatform(final Context context) {
		if (this.platformSettings == null) {
			this.platformSettings = new DkPlatformSettings();
			this.platformSettings.setGameCategory(DkPlatformSettings.GameCategory.ONLINE_Game);
			this.platformSettings.setAppid(this.config.getAppId());
			this.platformSettings.setAppkey(this.config.getAppKey());
			// The orientation is read once at init; after a rotation it only changes once destroy
			// or an account switch has cleared platformSettings.
			if (SdkUtils.isLandscape(context)) {
				this.platformSettings.setOrient(DkPlatformSettings.SCREEN_ORIENTATION_LANDSCAPE);
			}
			else {
				this.platformSettings.setOrient(DkPlatformSettings.SCREEN_ORIENTATION_PORTRAIT);
			}
			DkPlatform.init((Activity) context, this.platformSettings);
			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, BaiduSdkAdapter.TAG, "Baidu SDK init Success!");
		}
	}

	@Override
	public final void init(final Context context) {
		// init forwards to DKGameSDK.onResume with the app key, and pause is its onPause
		// counterpart.
		DKGameSDK.onResume(context, this.config.getAppKey());
	}

	@Override
	public final void pay(final Context context, final PayInfo payInfo, final ResultListener resultListener) {
		if (this.paymentService == null) {
			this.paymentService = new PayOrderTask();
		}
		// Each call makes a new handler bound to this call's listener, context and payInfo, so
		// parallel payments keep their own callbacks.
		this.paymentService.requestOrder(context, this.config, payInfo, new BaiduPayResultHandler(this, resultListener, context, payInfo));
	}

	@Override
	public final void login(final Context context, final ResultListener resultListener) {
		this.context = context;
		this.resultListener = resultListener;
		// Must come before invokeActivity so the platform has started before its login screen
		// opens.
		this.initPlatform(context);
		final Bundle bnd = new Bundle();
		bnd.putInt("function_code", 1001);
		final Intent intent = new Intent(context, DKContainerActivity.class);
		intent.putExtras(bnd);
		DkPlatform.invokeActivity(context, intent, new BaiduLoginCallback(this, resultListener));
	}

	@Override
	public final void submitInfo(final Context context, final UserInfo userInfo, final SDKCallBackListener sdkCallBackListener) {
		// The dialog gets only the callback listener; context and userInfo are not passed to the
		// platform.
		final LogoutDialog dlg = new LogoutDialog(context, sdkCallBackListener);

		dlg.show();
	}

	@Override
	public final void register(final SDKCallBackListener sdkCallBackListener) {
		// Replaces any earlier floating-window callback, so only the last registered listener
		// hears of account switches.
		DkPlatform.setDKSuspendWindowCallBack(new BaiduSwitchAccountCallback(this, sdkCallBackListener));
	}

	/**
	 * Called by BaiduLoginCallback with the platform's session id and user id; either may be null
	 * if the login JSON lacked them.
	 */
	public final void loginWithSession(final String sessionId, final String userId) {
		if (this.loginService == null) {
			this.loginService = new AccountLoginTask();
		}
		this.loginService.requestLogin(this.context, this.config, sessionId, userId, new BaiduLoginResultHandler(this));
	}

	@Override
	public final void pause(final Context context) {
		DKGameSDK.onPause(context, this.config.getAppKey());
	}

	@Override
	public final void destroy(final Context context) {
		DkPlatform.destroy(context);
		// Clearing the settings lets a later login start the platform again.
		this.platformSettings = null;
	}
}
