// Stand-in for the Xiaomi game-center SDK: no screens and no service. Login signs a player in at
// once with a new uid and session (or answers a test's chosen code once), and pay answers
// cancelled (not paid) unless a test's own call allows the next payment.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.ScreenOrientation;

public class MiCommplatform {

	public static final int CODE_SUCCESS = 0;
	public static final int LOGIN_CANCEL = -12;
	public static final int LOGIN_FAIL = -102;
	public static final int PAY_FAIL = -18003;
	public static final int PAY_CANCEL = -18004;

	private static MiCommplatform instance;

	private final MiAppInfo appInfo;
	private int userCounter;
	private Integer nextLoginCode;
	private boolean nextPayPaid;
	private MiBuyInfo lastBuyInfo;

	private MiCommplatform(MiAppInfo appInfo) {
		this.appInfo = appInfo;
	}

	public static void Init(Context context, MiAppInfo appInfo) {
		instance = new MiCommplatform(appInfo);
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	/** Test hook: the next login answers this code. */
	public void setNextLoginCode(int code) {
		nextLoginCode = code;
	}

	/** Test hook: the next payment is paid. */
	public void setNextPayPaid() {
		nextPayPaid = true;
	}

	public MiBuyInfo getLastBuyInfo() {
		return lastBuyInfo;
	}

	public void update_screen_orientation(ScreenOrientation orientation) {
		appInfo.setOrientation(orientation);
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		if (nextLoginCode != null) {
			int code = nextLoginCode;
			nextLoginCode = null;
			listener.finishLoginProcess(code, null);
			return;
		}
		int id = ++userCounter;
		listener.finishLoginProcess(CODE_SUCCESS,
				new MiAccountInfo(8000 + id, "mi-session-" + id, "mi_nick" + id));
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		lastBuyInfo = buyInfo;
		boolean paid = nextPayPaid;
		nextPayPaid = false;
		listener.finishPayProcess(paid ? CODE_SUCCESS : PAY_CANCEL);
	}
}
