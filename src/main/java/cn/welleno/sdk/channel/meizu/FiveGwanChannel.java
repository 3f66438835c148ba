/*
 * Adapts the FGwan SDK to the game-facing SdkActions, LifecycleListener, UserInfoCallback and
 * ListenerRegistrar calls. Login runs FGwan.login → FiveGwanLoginCallback → AccountLoginTask →
 * FiveGwanVerifyCallback. Payment runs PayOrderTask → FiveGwanOrderCallback → FGwan.pay →
 * FiveGwanPayResultCallback. Those callbacks reach back into the package-private fields sdk,
 * config, userInfo, callback and loginHelper, so these fields are shared state. Before login,
 * payment, role submission and lifecycle calls, the caller's context is set on FGwan with
 * setCurrentContext.
 */
package cn.welleno.sdk.channel.meizu;

import android.content.Context;

import cn.welleno.api.GoGameSDK;
import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.SdkConfig;
import cn.welleno.sdk.common.callback.ListenerRegistrar;
import cn.welleno.sdk.common.callback.LifecycleListener;
import cn.welleno.sdk.common.callback.SdkActions;
import cn.welleno.sdk.common.callback.UserInfoCallback;
import cn.welleno.sdk.common.logout.PayOrderTask;
import cn.welleno.sdk.common.logout.AccountLoginTask;
import cn.welleno.sdk.gosdk.dialog.LogoutDialog;
import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.fgwansdk.FGwan;

public final class FiveGwanChannel implements ListenerRegistrar,
		UserInfoCallback, SdkActions, LifecycleListener {

	private static final String LOG_TAG = "GameSDK_5Gwan";

	Context context;
	FGwan sdk;

	SdkConfig config;
	SDKCallBackListener callback;
	/**
	 * Last role data from onUserInfo; FiveGwanOrderCallback builds the server label from its zone
	 * name, so a payment made before onUserInfo uses the fallback label.
	 */
	UserInfo userInfo;

	private PayOrderTask payHelper;
	/**
	 * Created lazily by FiveGwanLoginCallback and reused by later logins.
	 */
	AccountLoginTask loginHelper;

	private FiveGwanChannel(Context context, SdkConfig config) {
		super();
		this.config = config;
		this.context = context;

		sdk = new FGwan(context, config.getAppId(), config.getAppKey());
		
		// Switch-account events go to whatever listener register stored; before register is
		// called, nothing is reported.
		sdk.setSwitchAccountListener(new FiveGwanSwitchAccountCallback(this));
	}

	@Override
	public void init(Context context) {
		if (sdk != null) {
			sdk.setCurrentContext(context);
			sdk.onResume();
		}
	}

	@Override
	public void pay(Context context, PayInfo info, ResultListener listener) {
		// One PayOrderTask is created on the first payment and reused after that.
		if (payHelper == null) {
			payHelper = new PayOrderTask();
		}
		payHelper.requestOrder(context, config, info, new FiveGwanOrderCallback(this,
				listener, context, info));
	}

	@Override
	public void login(Context context, ResultListener listener) {
		if (sdk != null) {
			sdk.setCurrentContext(context);
			sdk.login(new FiveGwanLoginCallback(this, context, listener));
		}
	}

	@Override
	public void onUserInfo(Context context, UserInfo userInfo) {
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, LOG_TAG,
				"submitRoleData");

		// Kept for FiveGwanOrderCallback, which reads the zone name when it starts a payment.
		this.userInfo = userInfo;

		sdk.setCurrentContext(context);
		// Numeric fields (zone id, grade, balance, VIP level) are turned into strings with
		// String.valueOf, so zone id 3 is sent as "3".
		sdk.submitRoleInfo(String.valueOf(userInfo.getZoneId()),
				userInfo.getZoneName(), userInfo.getUserId(),
				userInfo.getNickName(), String.valueOf(userInfo.getGame_grade()),
				String.valueOf(userInfo.getBalance()),
				userInfo.getPartyName(), String.valueOf(userInfo.getVipLevel()));
		
		// The same role data also goes to GoGameSDK, after FGwan has received it.
		GoGameSDK.getGoGameSDK().submitData(context, userInfo);
	}

	@Override
	public void register(SDKCallBackListener callback) {
		this.callback = callback;
	}

	
	@Override
	public void submitInfo(Context context, UserInfo userInfo,
			SDKCallBackListener callback) {
		// Logout starts only when the dialog calls FiveGwanLogoutCallback; the userInfo argument
		// is not used.
		new LogoutDialog(context, new FiveGwanLogoutCallback(this, context, callback)).show();
	}

	@Override
	public void pause(Context context) {
		if (sdk != null) {
			sdk.setCurrentContext(context);
			sdk.onStop();
		}
	}

	@Override
	public void destroy(Context context) {
	}

}
