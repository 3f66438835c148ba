/*
 * Single entry point a game calls for activation, login, payment, logout and role data, passing
 * each on to a channel adapter chosen from the app's configuration. initSDK must run first: it
 * builds the one shared instance, loads configInfo, picks sdkapi and starts the activation check.
 * Network calls either post signed JSON through a lazily made GoSdkTask or LogoutTask, or show a
 * NetErrorDialog whose retry callback repeats the call. Small package-private callback classes
 * receive the results and write back into the shared fields isLogin, tryTimes and userInfo.
 */
package cn.welleno.api;

import static cn.welleno.sdk.gosdk.util.SdkUtils.LOG_LEVEL_DEBUG;
import static cn.welleno.sdk.gosdk.util.SdkUtils.LOG_LEVEL_ERROR;
import static cn.welleno.sdk.gosdk.util.SdkUtils.logInfoIfDebugEnabled;
import static cn.welleno.sdk.gosdk.util.SdkUtils.logWhenDebugEnabled;
import static cn.welleno.sdk.gosdk.util.SdkUtils.logWhenSdkLogEnabled;

import java.util.Properties;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import cn.welleno.sdk.common.ApiRequest;
import cn.welleno.sdk.common.SdkConfig;
import cn.welleno.sdk.common.callback.ListenerRegistrar;
import cn.welleno.sdk.common.callback.LifecycleListener;
import cn.welleno.sdk.common.callback.SdkActions;
import cn.welleno.sdk.common.callback.UserInfoCallback;
import cn.welleno.sdk.common.logout.LogoutTask;
import cn.welleno.sdk.gosdk.SDKImpl;
import cn.welleno.sdk.gosdk.dialog.LogoutDialog;
import cn.welleno.sdk.gosdk.dialog.NetErrorDialog;
import cn.welleno.sdk.gosdk.task.GoSdkTask;
import cn.welleno.sdk.gosdk.model.AccountRequest;
import cn.welleno.sdk.gosdk.util.NetworkUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.welleno.sdk.gosdk.view.LoadingView;
import cn.welleno.sdk.qihoo.Qihoo360Sdk;
import cn.welleno.sdk.baidu.BaiduSdkAdapter;
import cn.welleno.sdk.uc.UcSdkAdapter;
import cn.welleno.sdk.downjoy.DownjoySdk;
import cn.welleno.sdk.anzhi.AnzhiChannel;
import cn.welleno.sdk.wdj.WdjSdk;
import cn.welleno.sdk.channel.meizu.MeizuChannel;
import cn.welleno.sdk.channel.xiaomi.XiaomiPlatform;
import cn.welleno.sdk.game2324.Game2324Channel;

public class GoGameSDK {

	public static final String TAG = "GoGameSDK";

	// GoGameSDK的实例
	private static GoGameSDK goGameSDK;

	// 各sdk接口类
	private SdkActions sdkapi;

	// 配置信息
	private SdkConfig configInfo;


	private ApiRequest goSdkInfo;

	// 保存用户信息
	private AccountRequest userInfoBean;
	// 是否打印SDK内产生的日志,通过setDebugLog(boolean isDebugLog)方法设置，默认打印
	private static boolean DebugLog = true;

	// 单次任务
	GoSdkTask goSdkTask;

	private LogoutTask userLogoutTask;

	/**
	 * Context given to initSDK; SwitchAccountCallback uses it to run gameLogout when the channel
	 * reports an account switch.
	 */
	Context context;

	/**
	 * Set by LoginResultListener after a successful login, and cleared by gameLogout,
	 * LogoutAfterCallback and LogoutTaskCallback; logout asks the channel to submit info only
	 * while it is true.
	 */
	boolean isLogin;

	/**
	 * Last user passed to submitRoleData, and the user that SwitchAccountCallback logs out; null
	 * until submitRoleData receives a non-null user.
	 */
	UserInfo userInfo;

	/**
	 * Logout retry counter kept across calls, advanced and reset only by LogoutTaskCallback.
	 */
	int tryTimes=0;
	
	
      
	
	/**
	 * 构造方法，获取配置信息
	 * 
	 * @param context
	 */
	private GoGameSDK(Context context,String goappId,String goappKey) {
		// Settings from the assets file are combined with the app id and key passed in.
		Properties globalConfig = SdkUtils.loadAssetProperties(context,
				"sdk.properties");

		configInfo = SdkConfig.load(context, globalConfig, goappId, goappKey);

		this.context=context;

		// 初始化SDK对象
		switch (configInfo.getUseSdk()) {
		// Maps the configured channel number to its adapter. Numbers 4 and 15 both build
		// UcSdkAdapter, and a number without a case, such as 5, leaves sdkapi null, so every
		// instanceof test below is false for it.
		case 1:
			sdkapi = new SDKImpl(configInfo);
			break;
		case 2:
			sdkapi = new BaiduSdkAdapter(context, configInfo);
			break;
		case 3:
			sdkapi = new Qihoo360Sdk(context, configInfo);
			break;
		case 4:
		    sdkapi = new UcSdkAdapter(context, configInfo);
			break;			
		case 6:
			sdkapi = new DownjoySdk(context, configInfo);
			break;	
		case 7:
			 sdkapi = new AnzhiChannel(context, configInfo);
			break;	
		case 8:
			sdkapi = new XiaomiPlatform(context, configInfo);
			break;	
		case 9:
			sdkapi = new MeizuChannel(context, configInfo);
			break;	
		case 12:
			sdkapi = new WdjSdk(context, configInfo);
			break;	
		case 14:
			sdkapi = new Game2324Channel(context,configInfo);
			break;
		case 15:
			sdkapi = new UcSdkAdapter(context, configInfo);
			break;	
		default:
			break;
		}

		// The activation check runs only after configInfo is loaded, because gameActivation reads
		// the app id, key and channel from it.
		logWhenDebugEnabled(LOG_LEVEL_DEBUG, TAG, "Init GoGameSDK Finish!");
		
		//激活检测
		isGameActivation(context);
		
	}

	/**
	 * 获取GoGameSDK了类的唯一静态对象
	 * 
	 * @return 返回GoGameSDK的唯一静态对象
	 */
	public static GoGameSDK getGoGameSDK() {
		// Returns the instance built by the latest initSDK, or null with an error log if initSDK
		// was never called.
		GoGameSDK sdk = null;

		if (goGameSDK == null) {

			logWhenDebugEnabled(LOG_LEVEL_ERROR, TAG,
					"getGoGameSDK() Error!goGameSDK is null!");
		} else
			sdk = goGameSDK;

		return sdk;
	}

	/**
	 * 初始化GoGameSDK的对象实例
	 * 
	 * @param context
	 * @see cn.welleno.api.GoGameSDK.getGoGameSDK()
	 */
	public static void initSDK(Context context,String goappId,String goappKey) {
		// Each call builds a new instance that replaces the previous one, loading the
		// configuration and checking activation again.
		goGameSDK = new GoGameSDK(context,goappId,goappKey);
	}

	/**
	 * 获得是否打印调试日志的设置
	 * 
	 * @return 在SDK输出日志时，可根据返回值决定是否需要进行日志输出
	 */
	public static boolean isDebugLog() {
		return DebugLog;
	}

	/**
	 * 设置是否打印调试日志
	 * 
	 * @param isDebugLog
	 *            boolean类型，true表示需要调试,false表示不需要调试
	 */

	public static void setDebugLog(boolean isDebugLog) {
		// Static, so the setting holds for every instance and can be set before initSDK.
		DebugLog = isDebugLog;
	}

	/**
	 * 检测传入的支付相关参数是否合法
	 * 
	 * @param context
	 * @param info
	 * @return 返回true表示合法，false 表示不合法
	 */
	public boolean checkPayInfo(Context context, PayInfo info) {
		// Checks run in a fixed order and stop at the first failure, which shows a toast and
		// leaves the result false: user info, user id, product id, product name, description
		// length, then amount.
		boolean checkResult = false;
		if (info.getUserInfo() == null) {
			SdkUtils.showLongToast(context, "Call Go Pay method fail!\n"
					+ "  UserInfo object is null!");
		} else if (info.getUserInfo().getUserId() == null) {
			SdkUtils.showLongToast(context, "Call Go Pay method fail!\n"
					+ "  Userid is null!");
		} else if (info.getProductId() == null) {
			SdkUtils.showLongToast(context, "Call Go Pay method fail!\n"
					+ "  Productid is null!");
		} else if (info.getProductName() == null) {
			SdkUtils.showLongToast(context, "Call Go Pay method fail!\n"
					+ "  ProductName is null!");
		} else if (info.getProductMsg() != null
				&& info.getProductMsg().length() > 30) {
			// A null description passes; one of 31 or more characters is rejected.
			Toast.makeText(context, "商品简介过长，不能大于30字", Toast.LENGTH_SHORT)
					.show();
		} else {
			Double price = info.getAmount();
			// getAmount returns a boxed Double, so a missing amount is caught here before the
			// comparison unboxes it; an amount of 0.005 is refused below, while 0.01 passes.
			if (price == null) {
				Toast.makeText(context, "商品单价不能为空", Toast.LENGTH_SHORT).show();
			} else if (price < 0.01) {
				Toast.makeText(context, "商品单价不能小于0.01个元", Toast.LENGTH_SHORT)
						.show();
			} else {
				checkResult = true;
				// 为了开发方便，输出发起支付请求时各参数的信息
				UserInfo temp = info.getUserInfo();
				SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG,
						TAG, "UserInfo(balance="
								+ temp.getBalance() + ",vipLevel="
								+ temp.getVipLevel() + ",grade="
								+ temp.getGame_grade());

			}
		}
		return checkResult;
	}

	/**
	 * 启动LoadingView的Activity
	 * 
	 * @param context
	 */
	public void goGameStartPage(Context context) {
		context.startActivity(new Intent(context, LoadingView.class));
	}

	/**
	 * 判断游戏当前是否已经激活，未激活时进行激活
	 * 
	 * @param context
	 */
	public void isGameActivation(Context context) {
		// 已经存有激活码，通过key值code来判断
		String code = context.getSharedPreferences("INSTALLATION", 0)
				.getString("code", null);
		// 没有激活码时请求激活
		if (code == null) {
			// ActivationCallback stores the code under the same INSTALLATION and code names only
			// when the server returns 1, so each start sends the request again until an activation
			// succeeds.
			logWhenDebugEnabled(LOG_LEVEL_DEBUG, TAG,
					"Game is not activated,Activate it now");

			gameActivation(context);
		} else {
			logWhenDebugEnabled(LOG_LEVEL_DEBUG, TAG,
					"Game has been activated");
		}
	}
	
	   /**
	    * 游戏激活接口 <br>
	    * 固定参数取自SdkConfig配置类<br>
	    * 返回code 1 游戏成功激活  返回code 2 游戏未授权<br>
	    * @param context
	    */
	public void gameActivation(Context context) {

		// Created once and reused, also by submitData.
		if (goSdkTask == null) {
			goSdkTask = new GoSdkTask();
		}
		// Carries the app id, the channel id and the channel number as text, and is signed with
		// the action name Login and the app key before it is sent as JSON.
		goSdkInfo = new ApiRequest(configInfo.getGoAppId(),
				configInfo.getChannelId(), String.valueOf(configInfo.getUseSdk()));
		goSdkInfo.sign("Login", configInfo.getGoAppKey());
		String params = goSdkInfo.toJson().toString();
		goSdkTask.execute(context,
				"https://i.sdkservice.example/interface_v2.php?c=IGoGame&m=IGameActivation", params,
				new ActivationCallback(this, context));
	}

   
	
   /**
    * 登录接口，不同渠道使用 登录流程有所不同，详情查看各渠道登录流程
    * @param context
    * @param resultListener 用于处理登录结果，此接口是必填接口  否则不执行登录请求
    */
	public void login(Context context, ResultListener resultListener) {
		// The caller's listener is wrapped so that a successful login also sets isLogin. A null
		// listener only gets a toast, and no login is attempted.
		if (resultListener != null) {
			logWhenDebugEnabled(LOG_LEVEL_DEBUG, TAG, "Game login");
			sdkapi.login(context, new LoginResultListener(this, resultListener));
		} else {
			SdkUtils.showLongToast(context,
					"GoGameSDK Login Call Error!listener is null!");
		}
	}

	
	
	
	/**
	 * 切换账号，退出当前用户
	 * @param context
	 * @param userInfo
	 * @param resultListener
	 */
	public void switchAccount(final Context context,
			final UserInfo userInfo,
			final ResultListener resultListener) {
		logWhenDebugEnabled(LOG_LEVEL_DEBUG, TAG, "GoGame switchAccount");
		Log.e("tag","switchAccount");
		
		gameLogout(context,userInfo, resultListener);
	}
	
	
	/**
	 * 注册sdk回调接口，不同渠道使用 登录流程有所不同，切换用户请优先使用此方法
	 * @param listener
	 */
	public void setCallBackListener( SDKCallBackListener listener) {
		if (null != listener) {

			// Only adapters implementing ListenerRegistrar accept the listener; for any other
			// adapter it is dropped without a log.
			if (sdkapi instanceof ListenerRegistrar) {
				((ListenerRegistrar) sdkapi)
						.register(new SwitchAccountCallback(this, listener));
			}
		} else {
			// 记录接入者调试日志
			logWhenDebugEnabled(LOG_LEVEL_DEBUG, TAG,
					"SDKCallBackListener is Null!");
		}

	}
	
	
	
	
	
	
	
	
	
	
	/**
	 * 游戏退出接口(完整的退出流程)
	 * 
	 * @param context
	 * @param userInfo
	 *            ：用户信息
	 * @param resultListener
	 */
	public void logout(final Context context, final UserInfo userInfo,
			final ResultListener resultListener) {
		boolean isOnline=false;
		
		if(userInfo!=null){
			// A logged-in user is first submitted to the channel; LogoutAfterCallback then runs
			// gameLogout and clears isLogin.
			if(isLogin){
				isOnline=true;
				sdkapi.submitInfo(context, userInfo, new LogoutAfterCallback(this, context,userInfo,resultListener));
			}
		}
		
		// 未登录或用户信息为空时，显示GoGameSDK的退出对话框
		if(!isOnline) {
			// Reached when userInfo is null or no login succeeded; closing the dialog reports
			// failure 2008 through LogoutFailureCallback.
			new LogoutDialog(context, new LogoutFailureCallback(this, resultListener)).show();
		}
	}

	/**
	 * 游戏退出接口(与logout类似，为了方便开发者使用)
	 * 
	 * @param context
	 * @param userInfo
	 *            ：用户信息
	 * @param resultListener
	 */
	public void gameLogout(final Context context, final UserInfo userInfo,
			final ResultListener resultListener) {
		
		// A null user or user id ends here, with failure code 2008 when a listener is given, and
		// the login flag is left as it was.
		if (userInfo == null) {
			logWhenDebugEnabled(LOG_LEVEL_ERROR, TAG, "调用退出登录异常！\n"
					+ " userInfo is null!");

			if (resultListener != null) {
				resultListener.onFailture(2008,
						"用户退出异常");
			}

		} else if (userInfo.getUserId() == null) {
			logWhenDebugEnabled(LOG_LEVEL_ERROR, TAG, "调用退出登录异常！\n"
					+ " userid is null!");
			if (resultListener != null) {
				resultListener.onFailture(2008,
						"用户退出异常");
			}
		}
		
		//缺省,直接退出
		else {
			
			// Cleared before the network check, so the user counts as logged out even if the
			// request below does not succeed.
			isLogin=false;
			
			// 网络连接异常，无法退出登录
			if (!NetworkUtil.isNetworkConnected(context)) {
				
				// When offline, the dialog's retry runs gameLogout again through
				// LogoutConfirmCallback, which repeats this connectivity check.
				new NetErrorDialog(context, new LogoutConfirmCallback(this, context,
						userInfo, resultListener)).show();
			}
			// 联网状态
			else {

				if (userLogoutTask == null) {
					// Created on first use and reused; LogoutTaskCallback retries through
					// gameLogout, so every retry goes through this same task.
					userLogoutTask = new LogoutTask();
				}

				//提交用户账号数据，退出用户账号
				userLogoutTask.logout(context, configInfo, userInfo,
						new LogoutTaskCallback(
						this, resultListener, context, userInfo));
			}
		}
	}

	/**
	 * 支付接口
	 * @param context
	 * @param payInfo ：支付所需订单信息
	 * @param resultListener ：支付结果监听器
	 */
	public void pay(Context context, PayInfo payInfo,
			ResultListener resultListener) {
		// 记录接入者调试日志
		logWhenDebugEnabled(LOG_LEVEL_DEBUG, TAG, "Game pay");

		// 检测是否需要接入者提供resultListener
		if (resultListener == null) {
			// A null listener stops the payment here after this log; otherwise the checks go on in
			// order: payment info, network, then the channel adapter.
			logWhenDebugEnabled(LOG_LEVEL_ERROR, TAG,
					"Call Pay Fail!ResultListener is Null!");
		}
		// 进行接入者传入支付信息合法性检测
		else if (!checkPayInfo(context, payInfo)) {
			// checkPayInfo has already shown the reason to the player, so the caller only gets
			// code 2005. When offline, the retry dialog calls pay again through
			// PayConfirmCallback, repeating these checks; the channel adapter gets the caller's
			// listener unwrapped.
			resultListener.onFailture(2005, "支付异常");
		}

		// 网络连接异常
		else if (!NetworkUtil.isNetworkConnected(context)) {
			// 此处只需判断网络
			new NetErrorDialog(context,new PayConfirmCallback(this,context,payInfo,resultListener)).show();
		}

		// 合法的支付信息,调用SDK进行支付处理
		else {
			// SDK进行支付提交
			sdkapi.pay(context, payInfo, resultListener);
		}
	}

	/**
	 * 生命周期回调
	 * 
	 * @param activity
	 */
	public void onResume(Context activity) {
		// Resume is passed on as the adapter's init call; adapters without LifecycleListener, and
		// a null sdkapi, are skipped.
		logWhenDebugEnabled(LOG_LEVEL_DEBUG, TAG, "onResume");
		if (sdkapi instanceof LifecycleListener) {
			((LifecycleListener) sdkapi).init(activity);
		}
	}

	public void onPause(Context activity) {
		logWhenDebugEnabled(LOG_LEVEL_DEBUG, TAG, "onPause");
		if (sdkapi instanceof LifecycleListener) {
			((LifecycleListener) sdkapi).pause(activity);
		}
	}

	public void onDestroy(Context activity) {
		logWhenDebugEnabled(LOG_LEVEL_DEBUG, TAG, "onDestroy");
		if (sdkapi instanceof LifecycleListener) {
			((LifecycleListener) sdkapi).destroy(activity);
		}
	}

	/**
	 * 提交游戏数据，此接口尽量使用submitRoleData！
	 * 
	 * @param context
	 * @param userInfo
	 *            ：提交用户信息
	 */
	public void submitData(final Context context,final UserInfo userInfo) {
		// 记录接入者调试日志
		logWhenDebugEnabled(LOG_LEVEL_DEBUG, TAG, "GoGame submitData");

		// Connectivity is checked before userInfo, so when offline a null user is not reported; in
		// both cases only the log records it and nothing is sent.
		if (!NetworkUtil.isNetworkConnected(context)) {
			logWhenDebugEnabled(LOG_LEVEL_ERROR, TAG,
					"submitData fail！network not connect!");
		} else if (userInfo == null) {
			logWhenDebugEnabled(LOG_LEVEL_ERROR, TAG,
					"submitData fail！userInfo is null!");
		} else {
			if (goSdkTask == null) {
				goSdkTask = new GoSdkTask();
			}
			// A fresh request is built on each call from the configured app id, channel id and
			// channel number.
			userInfoBean = new AccountRequest(configInfo.getGoAppId(),
					configInfo.getChannelId(),
					String.valueOf(configInfo.getUseSdk()));
			userInfoBean.setUserId(userInfo.getUserId());
			// When no nickname is given, the literal "Default" is sent as the nickname.
			userInfoBean
					.setNickName(userInfo.getNickName() == null ? "Default"
							: userInfo.getNickName());
			// Grade and zone id are sent as text, for example zone 3 becomes "3".
			userInfoBean.setGameGrade(String.valueOf(userInfo.getGame_grade()));
			userInfoBean.setZoneId(String.valueOf(userInfo.getZoneId()));
			userInfoBean.setZoneName(userInfo.getZoneName());
			userInfoBean.sign("SUBMITDATA", configInfo.getGoAppKey());
			String params = userInfoBean.toJsonString();
			// SubmitDataCallback only logs the outcome and cancels the shared task; the game gets
			// no result.
			goSdkTask.execute(context,
					"https://i.sdkservice.example/interface_v2.php?c=IGoGame&m=ISaveGameInfo", params,
					new SubmitDataCallback(this));
		}
	}

	/**
	 * 提交角色数据<br>
	 * 
	 * 其中<br>
	 * userInfo的属性值必须包括用户id，和账号昵称<br>
	 * 且userId为非空，如果不传昵称，则提交"Default"字符串<br>
	 * 渠道sdk支持时由渠道sdk处理，否则调用submitData提交<br>
	 * 
	 * @param context
	 * @param userInfo
	 *            用户信息 
	 * 
	 */
 
	public void submitRoleData(final Context context, final UserInfo userInfo) {
		// The null state is logged, and a null userInfo is ignored, as submitData ignores it.
		logInfoIfDebugEnabled(null, "submitRoleData!userInfo is null?"
				+ (userInfo == null));
		if (userInfo == null) {
			return;
		}

		logWhenSdkLogEnabled(LOG_LEVEL_DEBUG, TAG, "submitRoleData:"
				+ userInfo.toString());

		// Kept so that SwitchAccountCallback can log this user out when the channel reports an
		// account switch.
		this.userInfo = userInfo;
		
		Log.e("tag","提交用户信息");

    	Log.e("tag","提交用户信息id:"+userInfo.getUserId());
		
		// Adapters implementing UserInfoCallback take the data themselves; for any other adapter
		// it goes to this SDK's server through submitData.
		if (sdkapi instanceof UserInfoCallback) {
			((UserInfoCallback) sdkapi).onUserInfo(context,
					userInfo);
		} else {
			submitData(context, userInfo);
		}
	}
}
