/*
 * Bridges the game shell's login, pay, event and lifecycle callbacks to a third-party game SDK
 * held in goGame. onCreate initializes that SDK with appId and appKey from Config and registers
 * this activity as all four shell handlers. A login request goes through sdkLogin, whose success
 * signs the SDK user id with a timestamp and hands it to the shell's login delegate. Role data
 * gathered by onEnterGame and onEvent is kept in the m* fields and reused for role reports,
 * payments and logout. sdkInit must run before any goGame call, since goGame and userInfo stay
 * null until then.
 */
package com.garronex.marpg;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import cn.welleno.api.GoGameSDK;
import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.api.UserInfo;

import com.gardenia.util.MD5;
import com.mofang.api.ICommonHandler;
import com.mofang.api.IEventsHandler;
import com.mofang.api.ILoginHandler;
import com.mofang.api.IPayHandler;
import com.mofang.api.MofangAPI;
import com.talnolor.shell.BaseActivity;
import com.talnolor.shell.Config;
import com.talnolor.shell.GardeniaLogin;
import com.talnolor.shell.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Gardenia_Game_Activity extends BaseActivity implements
		IEventsHandler, ICommonHandler, ILoginHandler, IPayHandler {

	/**
	 * Appended as the last part of the MD5 input in both createMD5 and the login signature.
	 */
	private static final String secretKey = "SECRET_KEY_PLACEHOLDER";

	private GoGameSDK goGame;
	private UserInfo userInfo;
	
	/**
	 * Read once when the activity is constructed; a missing key yields "", which is then passed to
	 * initSDK.
	 */
	private final String appId = Config.instance().getString("QD_Property1", "");
	private final String appKey = Config.instance().getString("QD_Property2", "");

	/**
	 * Set by SDK login success and cleared by logout success; it decides whether userInfo is sent
	 * with the logout call.
	 */
	private boolean hasLogin = false;
	private String user_id = "";

	/**
	 * Role fields are kept as strings and parsed when used. mUnbindedGold and mVipLevel default to
	 * "0" so parseInt succeeds before onEnterGame fills them, while mRoleLevel defaults to "",
	 * which parseInt rejects.
	 */
	private String mRoleId = ""; 
	private String mRoleName = ""; 
	private String mRoleLevel = ""; 
	private String mServerName = ""; 
	private String mUnionName = ""; 
	private String mUnbindedGold = "0"; 
	private String mVipLevel = "0"; 

	@Override
	public void showUserCenter() {
		
	}

	@Override
	public void showExitDlg() {
		// An exit request goes straight to SDK logout, which on success finishes the activity and
		// ends the process.
		userLogout();
	}
	/**
	 * 退出事件
	 */
	@Override
	public void onExit(final com.mofang.api.EventArgs e) {
		Log.i("WelleNoSDK", "exit");
	}

	@Override
	public void logout() {
	}

	@Override
	public void onLogin(final com.mofang.api.EventArgs e) {
		// 登陆
		login();
	}
	
	@Override
	public void onLoginCompleted(com.mofang.api.EventArgs e) {
		handleLoginCompleted(e);
	}
	@Override
	public void onLoginError(final com.mofang.api.EventArgs e) {
		// Login errors only change the shell's wait view; no retry is started here.
		MofangAPI.getCommonDelegate().showWaitView(3);
	}
	/**
	 * 支付事件
	 */
	@Override
	public void onPay(final com.mofang.api.EventArgs e) {
		// 充值提交订单
		createOrder(e);
	}

	@Override
	public boolean isNeedPlatformInit() {
		//是否需要自定义平台初始化
		return false;
	}

	@Override
	public void onPlatformInit() {
		//自定义平台初始化代码
	}
	@Override
	public boolean isCustomAppUpdate() {
		//是否需要自定义客户端更新
		return false;
	}
	@Override
	public void customAppUpdate(String appName, String appUrl,
			boolean isForceUpdate) {
		//自定义应用更新代码
	}
	
	@Override
	public void onEvent(IEventsHandler.EventArgs e) {
		// 1: level-up event
		if (e.getEventId() == 1) {
			// Only event id 1 is handled; its "level" value replaces the stored role level that
			// later role reports and logout use.
			mRoleLevel = e.getEventData("level");
		}
	}
	
	@Override
	public String createMD5(com.mofang.api.EventArgs e) {
		String amount = e.getEventData("amount");
		// The hash input is identityId, amount and secretKey joined with no separator, so identity
		// "42" and amount "6" give "426" followed by the key.
		String src = String.format("%s%s%s", identityId, amount, secretKey);
		return MD5.digest(src);
	}

	/**
	 * 应用需要实现界面的生命周期回调
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// sdkInit runs before the handlers are registered, so goGame and userInfo already exist
		// when any shell callback reaches this activity.
		sdkInit();
		MofangAPI.setLoginHandler(this);
		MofangAPI.setCommonHandler(this);
		MofangAPI.setEventsHandler(this);
		MofangAPI.setPayHandler(this);
	}

	@Override
	protected void onDestroy() {
		// Each lifecycle hook notifies the SDK before calling the superclass.
		GoGameSDK.getGoGameSDK().onDestroy(this);
		super.onDestroy();
	}

	/**
	 * 应用需要实现onPause和onResume
	 */
	@Override
	protected void onPause() {
		GoGameSDK.getGoGameSDK().onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		GoGameSDK.getGoGameSDK().onResume(this);
		super.onResume();
	}

	@Override
	public void onEnterGame(String extendData) {
		Log.i("WelleNoSDK", "extendData  :" + extendData);
		try {
			JSONObject obj = new JSONObject(extendData);
			// A key is copied only when present, so a key left out of the payload keeps its
			// earlier value.
			if(obj.has("roleId"))
				mRoleId = obj.optString("roleId");
			if(obj.has("roleName"))
				mRoleName = obj.optString("roleName");
			if(obj.has("roleLevel"))
				mRoleLevel = obj.optString("roleLevel");
			if(obj.has("zoneName"))
				mServerName = obj.optString("zoneName");
			if(obj.has("unionName"))
				mUnionName = obj.optString("unionName");
			if(obj.has("unbindedGold"))
				mUnbindedGold = obj.optString("unbindedGold");
			if(obj.has("vipLevel"))
				mVipLevel = obj.optString("vipLevel");
			
			// Report failures are swallowed so that a bad role payload never stops the game from
			// being entered.
			try{
				submitExtendData();
			}catch(Exception ex){

			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
			
	}
	
	
	
	
	
	
	
	
	/*------------------------------------以下为自定义方法--------------------------------------------*/
	/**
	 * sdk初始化
	 */
	private void sdkInit() {

		GoGameSDK.initSDK(Gardenia_Game_Activity.this		, appId
				, appKey);
		goGame = GoGameSDK.getGoGameSDK();
		goGame.goGameStartPage(Gardenia_Game_Activity.this);
		userInfo = new UserInfo();
		Log.i("WelleNoSDK", "initSucess");
	}

	/**
	 * 登陆
	 */
	private void login() {
		sdkLogin();
	}
	/**
	 * 游戏登陆验证
	 */
	private void sdkLogin() {
				goGame.login(Gardenia_Game_Activity.this, new ResultListener() {
					@Override
					public void onSuccess(Bundle data) {
						// 这里一般向game服务器去校验 登陆是否成功
						hasLogin = true;
						// The SDK's "UserId" is stored in userInfo, which later role reports and
						// payments carry, and it is also the identity that gets signed below.
						user_id = data.getString("UserId");
						userInfo.setUserId(user_id);
						
						String timestamp = "" + System.currentTimeMillis();
						// The signed text is the user id, the millisecond timestamp and the key,
						// joined by '&'.
						String plainText = user_id+"&"+timestamp+"&" + secretKey;
						String sign = MD5.digest(plainText, true);
						
						List<NameValuePair> params = new ArrayList<NameValuePair>();
						params.add(new BasicNameValuePair("userId", user_id));
						params.add(new BasicNameValuePair("timestamp", timestamp));
						params.add(new BasicNameValuePair("sign", sign));
						// The three pairs go to the shell's login delegate, and only after that is
						// the wait view hidden.
						MofangAPI.getLoginDelegate().login(params);
						MofangAPI.getCommonDelegate().hideWaitView();
					}

					@Override
					public void onFailture(int error, String message) {
						
						switch (error) {
						// Code 1000 shows the error and logs out of the shell login, code 1001
						// closes the activity and ends the process, and any other code is ignored.
						case 1000:
							Toast.makeText(Gardenia_Game_Activity.this, "登陆失败 code="+error+",msg="+message, Toast.LENGTH_LONG).show();
							GardeniaLogin.logout();
							break;
						case 1001:
							Gardenia_Game_Activity.this.finish();
							System.exit(0);
							break;

						default:
							break;
						}
						
						
					}
				});
	}
		/**
	 * 上报游戏中的角色数据
	 */
	private void submitExtendData() {
		try {
			userInfo.setNickName(mRoleName); 							//用户名称
			// Any numeric field that fails to parse, such as an empty mRoleLevel, throws; the
			// catch only logs it, and the whole report is skipped.
			userInfo.setGame_grade(Integer.parseInt(mRoleLevel)); 		//游戏等级
			userInfo.setZoneId(Integer.parseInt(serverId));			//服务器id
			userInfo.setZoneName(mServerName);						//服务器名称
			userInfo.setBalance(Integer.parseInt(mUnbindedGold)); 		//用户余额
			userInfo.setPartyName(mUnionName);					//工会、帮派名称
			userInfo.setVipLevel(Integer.parseInt(mVipLevel));			//vip等级

			goGame.submitRoleData(Gardenia_Game_Activity.this, userInfo);
		} catch (Exception e) {
			Log.i("WelleNoSDK", "submitExtendData  error");
		}
	}


	/**
	 * 充值
	 * @param args 支付事件参数
	 * @param paramStr 平台方生成的充值标识
	 * @param productJson 产品描述
	 */
	@Override
	public void sdkRecharge(com.mofang.api.EventArgs args,String paramStr, String productJson) {
		// The amount must be an integer string, because Integer.valueOf throws on anything else
		// and nothing here catches it.
		int amount = Integer.valueOf(args.getEventData("amount"));
		String productId="";
		
		try {
			JSONObject product = new JSONObject(productJson);
			// If the JSON is malformed or lacks product_id, productId stays "" and the payment
			// still goes ahead.
			productId = product.getString("product_id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PayInfo info = new PayInfo();// 构建充值对象
		// Balance and VIP level are refreshed from the latest role data before userInfo is
		// attached to the order.
		userInfo.setBalance(Integer.parseInt(mUnbindedGold));
		userInfo.setVipLevel(Integer.parseInt(mVipLevel)); 
		info.setUserInfo(userInfo);// 设置用户信息
		info.setProductId(productId);// 设置支付产品的id号		
		info.setProductName("元宝");// 设置支付产品的名称
		// The integer amount is widened to a double, so 6 becomes 6.0.
		info.setAmount(1.00 * amount);//充值金额
		info.setProductMsg("元宝可用于购买游戏道具,或者使用部分功能");// 设置支付产品的描述
		// The shell's order identifier is passed through unchanged so the SDK payment can be
		// matched to it.
		info.setParamStr(paramStr);//平台方生成充值标识码订单号
		// 发起支付
		userPay(info);
	}
	
	/**
	 * 退出
	 */
	public void userLogout() {
		Log.i("WelleNoSDK", "userLogout");
		// goGame is cleared after a successful logout, so later calls skip the SDK entirely.
		if (goGame != null) {
			if (hasLogin) {
				// Level and zone are set only when they are non-empty, which avoids calling
				// parseInt on "".
				if(mRoleLevel!=null && !mRoleLevel.equals("")){
					userInfo.setGame_grade(Integer.parseInt(mRoleLevel));
				}
				if(serverId!=null && !serverId.equals("")){
					userInfo.setZoneId(Integer.parseInt(serverId));
				}
			}
			Log.i("WelleNoSDK", "logout");
			// When no one is logged in, null is passed instead of userInfo.
			goGame.logout(Gardenia_Game_Activity.this, hasLogin ? userInfo : null, new ResultListener() {
						@Override
						public void onSuccess(Bundle data) {
							hasLogin = false;
							goGame = null;
							// The exit waits 500 ms; then the shell's onExit runs, if a common
							// handler is set, and the activity finishes and the process exits.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									if (MofangAPI.getCommonHandler() != null) {
										MofangAPI.getCommonHandler().onExit(null);
									}
									Log.i("WelleNoSDK", "logout  success");
									Gardenia_Game_Activity.this.finish();
									System.exit(0);
								}
							}, 500);
						}
						@Override
						public void onFailture(int code, String msg) {
							Toast.makeText(Gardenia_Game_Activity.this,"logout   code="+code+",msg="+msg, Toast.LENGTH_LONG).show();
						}
					});
		}
	}


	/**
	 * 进入充值页面
	 * @param info 充值对象 
	 */
	public void userPay(PayInfo info) {
		goGame.pay(Gardenia_Game_Activity.this, info, new ResultListener() {
			
			@Override
			public void onSuccess(Bundle data) {
				
				data.getInt("Key");
				data.getString("UserOrder");
			}

			@Override
			public void onFailture(int code, String msg) {
			}
		});
	}
}
