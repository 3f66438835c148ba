/*
 * Adapts Game2324Manager to SdkActions and LifecycleListener, initializing the manager at
 * construction. Login runs Login → Game2324LoginCallback → verifyLogin → AccountLoginTask →
 * Game2324UserCallback. Payment runs PayOrderTask → Game2324PayCallback → recharge →
 * Game2324RechargeCallback. The login callbacks report through the listener field, and recharge
 * and Game2324UserCallback use the context field, so the latest login or pay call decides which
 * listener and context they see.
 */
package cn.welleno.sdk.game2324;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.SdkConfig;
import cn.welleno.sdk.common.callback.LifecycleListener;
import cn.welleno.sdk.common.callback.SdkActions;
import cn.welleno.sdk.common.logout.AccountLoginTask;
import cn.welleno.sdk.common.logout.PayOrderTask;
import cn.welleno.sdk.gosdk.dialog.LogoutDialog;
import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.jiubang.game2324.Game2324Manager;

public final class Game2324Channel implements SdkActions, LifecycleListener {

	public static final String LOG_TAG = "GameSDK_2324";

	/**
	 * Replaced by each pay and login call; recharge casts it to Activity.
	 */
	Context context;
	private SdkConfig config;
	Game2324Manager game2324Manager;
	private UserInfo userInfo;
	/**
	 * Listener of the latest login; a second login replaces it for any callbacks still pending.
	 */
	ResultListener listener;

	private AccountLoginTask loginHelper;
	private PayOrderTask payHelper;

	public Game2324Channel(Context context, SdkConfig config) {
		super();
		this.context = context;
		this.config = config;
		initSdk();
	}

	private void initSdk() {
		SdkUtils.logDebug(LOG_TAG, "init 2324 SDK");

		game2324Manager = Game2324Manager.getInstance();
		// gameId and cpId must be decimal integer strings, or parseInt throws
		// NumberFormatException. The manager receives the application context, not the context
		// that was passed in.
		game2324Manager.Init(context.getApplicationContext(), Integer.parseInt(config.getGameId()),
				Integer.parseInt(config.getCpId()), SdkUtils.getVersionName(context),
				new Game2324InitCallback(this));

	}

	@Override
	public void init(Context context) {
		if (game2324Manager != null) {
			game2324Manager.showFloatbar();
		}
	}

	@Override
	public void pay(Context context, final PayInfo info, ResultListener listener) {
		// Stored because recharge, called later from Game2324PayCallback, casts this context to
		// Activity.
		this.context = context;
		
		SdkUtils.logDebug(LOG_TAG, "pay 2324 SDK");
		if (payHelper == null) {
			payHelper = new PayOrderTask();
		}
		payHelper.requestOrder(context, config, info, new Game2324PayCallback(this, listener, context, info));
	}

	@Override
	public void login(Context context, ResultListener listener) {
		this.context = context;
		this.listener = listener;
		SdkUtils.logDebug(LOG_TAG, "login 2324 SDK");
		if (game2324Manager != null) {
			// context must be an Activity.
			game2324Manager.Login((Activity) context, new Game2324LoginCallback(this, context));
		}
	}
 
	@Override
	public void submitInfo(Context context, UserInfo userInfo, SDKCallBackListener listener) {
		SdkUtils.logDebug(LOG_TAG, "2324 logout");
		new LogoutDialog(context, new Game2324LogoutCallback(this, listener)).show();
	}

	
	public void recharge(PayInfo info, String usrOrder, Bundle tmpBundle,
			ResultListener listener) {
		if (game2324Manager != null) {
			// The amount is passed as a float, so an amount of 6 becomes 6.0f.
			game2324Manager.Recharge((Activity) context,
					info.getAmount().floatValue(),
					new Game2324RechargeCallback(this, tmpBundle, listener),
					usrOrder);
		}
	}

	public void verifyLogin(String sid, String token) {
		if (loginHelper == null) {
			loginHelper = new AccountLoginTask();
		}
		// sid is passed third and token fourth.
		loginHelper.requestLogin(context, config, sid, token, new Game2324UserCallback(this));
	}

	@Override
	public void pause(Context context) {
		if (game2324Manager != null) {
			game2324Manager.hideFloatbar();
		}
	}

	@Override
	public void destroy(Context context) {
		if (game2324Manager != null) {
			game2324Manager.destroy();
		}
	}

}
