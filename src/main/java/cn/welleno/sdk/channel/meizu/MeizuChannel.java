/*
 * Adapts MzGameCenterPlatform and MzGameBarPlatform to SdkActions and LifecycleListener. Login is
 * posted to the UI thread through MeizuLoginRunnable; verifyLogin then sends uid and code to
 * AccountLoginTask, with MeizuUserInfoCallback taking the result. Payment first asks PayOrderTask
 * for an order id through MeizuPayCallback. buildMeizuOrder turns an order id into a signed
 * MzBuyInfo. activity, listener, uid and gameBar are package-private, so these helpers share them.
 */
package cn.welleno.sdk.channel.meizu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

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

import com.meizu.gamecenter.sdk.MzBuyInfo;
import com.meizu.gamecenter.sdk.MzGameBarPlatform;
import com.meizu.gamecenter.sdk.MzGameCenterPlatform;

public final class MeizuChannel implements SdkActions, LifecycleListener {

	private static final String LOG_TAG = "GameSDK_Meizu";

	Context context;
	/**
	 * Set by pay and login from the caller's context; MeizuLoginRunnable reads it when it runs.
	 */
	Activity activity;
	MzGameBarPlatform gameBar;
	ResultListener listener;
	/**
	 * Must be non-empty before buildMeizuOrder can produce an order.
	 */
	String uid;
	private SdkConfig config;

	private PayOrderTask payHelper;
	private AccountLoginTask loginHelper;

	public MeizuChannel(Context context, SdkConfig config) {
		super();
		this.context = context;
		this.config = config;

		// Platform init runs with the app id and key each time a channel is constructed.
		MzGameCenterPlatform.init(context, config.getAppId(),
				config.getAppKey());
	}

	/**
	 * Returns null when uid is empty or any step throws, so callers must handle null.
	 */
	MzBuyInfo buildMeizuOrder(String usrOrder, PayInfo info) {
		if (!TextUtils.isEmpty(uid)) {
			try {

				// The subject is built from count and name: count 2 and product name Gem give
				// 购买2个Gem.
				int count = info.getCount();
				String orderAmount = String.valueOf(info.getAmount());
				String productId = info.getProductId();
				String productSubject = "购买" + count + "个"
						+ info.getProductName();
				String productBody = info.getProductMsg();
				String appId = config.getAppId();
				String userUid = uid;
				String productPerPrice = String
						.valueOf(info.getProductPrice());
				// The same createTime goes into both the signed string and setCreateTime. The
				// signed fields and the fields set below must stay identical, including the empty
				// cpUserInfo that matches the empty user_info, and the unit 个.
				long createTime = System.currentTimeMillis();
				// MD5 signature over the order fields plus the app secret
				String signStr = "app_id=" + appId + "&buy_amount=" + count
						+ "&cp_order_id=" + usrOrder + "&create_time="
						+ createTime + "&pay_type=0&product_body="
						+ productBody + "&product_id=" + productId
						+ "&product_per_price=" + productPerPrice
						+ "&product_subject=" + productSubject
						+ "&product_unit=个&total_price=" + orderAmount
						+ "&uid=" + userUid + "&user_info=:"
						+ config.getAppSecret();
				// The digest from SdkUtils.md5 is sent with sign type md5.
				String sign = SdkUtils.md5(signStr);
				MzBuyInfo mzBuyInfo = new MzBuyInfo();
				mzBuyInfo.setBuyCount(count).setCpUserInfo("")
						.setOrderAmount(orderAmount).setOrderId(usrOrder)
						.setPerPrice(productPerPrice).setProductBody(productBody)
						.setProductId(productId)
						.setProductSubject(productSubject).setProductUnit("个")
						.setSign(sign).setSignType("md5")
						.setCreateTime(createTime).setAppid(appId)
						.setUserUid(userUid).setPayType(0);
				return mzBuyInfo;
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return null;
	}

	void initGameBar(Activity act) {
		// The game bar is created only here; init, pause and destroy skip it while it is null.
		gameBar = new MzGameBarPlatform(act, 4);
	}

	@Override
	public void init(Context context) {
		if (gameBar != null) {
			gameBar.onActivityResume();
		}
	}

	@Override
	public void pay(Context context, final PayInfo info, ResultListener listener) {
		this.listener = listener;
		// context must be an Activity, or this cast throws ClassCastException.
		this.activity = (Activity) context;
		// A new PayOrderTask is made for every payment.
		payHelper = new PayOrderTask();
		payHelper.requestOrder(context, config, info, new MeizuPayCallback(this, info));
		
	}

	@Override
	public void submitInfo(Context context, UserInfo userInfo,
			SDKCallBackListener callback) {
		new LogoutDialog(context, new MeizuLogoutCallback(this, context, callback)).show();
	}

	@Override
	public void login(Context context, ResultListener listener) {
		activity = (Activity) context;
		this.context = context;
		// activity is set before the post so that MeizuLoginRunnable sees it; context must be an
		// Activity.
		activity.runOnUiThread(new MeizuLoginRunnable(this, listener));
	}

	public void verifyLogin(String code, String uid, ResultListener listener) {
		loginHelper = new AccountLoginTask();
		// uid is passed third and code fourth.
		loginHelper.requestLogin(context, config, uid, code,
				new MeizuUserInfoCallback(this, listener));
	}

	@Override
	public void pause(Context context) {
		if (gameBar != null) {
			gameBar.onActivityPause();
		}
	}

	@Override
	public void destroy(Context context) {
		// Platform logout runs on every destroy, whether or not the game bar exists.
		MzGameCenterPlatform.logout(context);
		if (gameBar != null) {
			gameBar.onActivityDestroy();
		}
	}
}
