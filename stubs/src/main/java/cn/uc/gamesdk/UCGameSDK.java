// Stand-in for the UC game SDK: no screens and no service. Init succeeds (reported on the main
// looper after the call returns, as the SDK answers init later), login signs a
// player in at once with a new session id, pay answers "left the pay screen" (unpaid) unless a
// test's own call allows the next payment, exitSDK answers "exit", and the float button and
// logout record their state. Callbacks run synchronously on the caller's thread.
package cn.uc.gamesdk;

import org.json.JSONObject;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

public class UCGameSDK {

	public static final int LOGIN_SUCCESS = 0;
	public static final int LOGIN_EXIT = -600;
	public static final int PAY_EXIT = -500;
	public static final int EXIT_SDK = -702;

	private static UCGameSDK instance = new UCGameSDK();

	private int sessionCounter;
	private String sid;
	private boolean initialized;
	private Integer nextLoginCode;
	private boolean nextPayPaid;
	private UCCallbackListener logoutListener;
	private boolean floatButtonCreated;
	private boolean floatButtonVisible;
	private String lastExtendDataType;
	private JSONObject lastExtendData;
	private PaymentInfo lastPayment;

	public static UCGameSDK defaultSDK() {
		return instance;
	}

	/** Test hook: a fresh SDK state. */
	public static void reset() {
		instance = new UCGameSDK();
	}

	/** Test hook: the next login answers this code instead of signing in. */
	public void setNextLoginCode(int code) {
		nextLoginCode = code;
	}

	/** Test hook: the next payment is paid. */
	public void setNextPayPaid() {
		nextPayPaid = true;
	}

	public void initSDK(Activity activity, UCLogLevel level, boolean debug,
			GameParamInfo info, final UCCallbackListener listener) {
		if (listener == null) {
			throw new UCCallbackListenerNullException("listener is null");
		}
		initialized = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.callback(0, "init success");
			}
		});
	}

	public void setLogoutNotifyListener(UCCallbackListener listener) {
		if (listener == null) {
			throw new UCCallbackListenerNullException("listener is null");
		}
		logoutListener = listener;
	}

	public void setOrientation(UCOrientation orientation) {
	}

	public void setLoginUISwitch(UCLoginFaceType type) {
	}

	public void login(Activity activity, UCCallbackListener listener) {
		if (listener == null) {
			throw new UCCallbackListenerNullException("listener is null");
		}
		if (!initialized) {
			listener.callback(-10, "not initialized");
			return;
		}
		if (nextLoginCode != null) {
			int code = nextLoginCode;
			nextLoginCode = null;
			listener.callback(code, "login closed");
			return;
		}
		sid = "uc-sid-" + (++sessionCounter);
		listener.callback(LOGIN_SUCCESS, "login success");
	}

	public String getSid() {
		return sid;
	}

	public void pay(Activity activity, PaymentInfo info, UCCallbackListener listener) {
		if (listener == null) {
			throw new UCCallbackListenerNullException("listener is null");
		}
		lastPayment = info;
		if (nextPayPaid) {
			nextPayPaid = false;
			listener.callback(0, new OrderInfo(info.getCustomInfo(), info.getAmount()));
		} else {
			listener.callback(PAY_EXIT, null);
		}
	}

	public PaymentInfo getLastPayment() {
		return lastPayment;
	}

	public void logout() {
		sid = null;
		if (logoutListener != null) {
			logoutListener.callback(0, "logout");
		}
	}

	public void exitSDK(Activity activity, UCCallbackListener listener) {
		listener.callback(EXIT_SDK, "exit");
	}

	public void submitExtendData(String type, JSONObject data) {
		lastExtendDataType = type;
		lastExtendData = data;
	}

	public String getLastExtendDataType() {
		return lastExtendDataType;
	}

	public JSONObject getLastExtendData() {
		return lastExtendData;
	}

	public void createFloatButton(Activity activity, UCCallbackListener listener) {
		if (listener == null) {
			throw new UCCallbackListenerNullException("listener is null");
		}
		floatButtonCreated = true;
		listener.callback(0, "float button created");
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible) {
		floatButtonVisible = floatButtonCreated && visible;
	}

	public void destoryFloatButton(Activity activity) {
		floatButtonCreated = false;
		floatButtonVisible = false;
	}

	public boolean isFloatButtonCreated() {
		return floatButtonCreated;
	}

	public boolean isFloatButtonVisible() {
		return floatButtonVisible;
	}
}
