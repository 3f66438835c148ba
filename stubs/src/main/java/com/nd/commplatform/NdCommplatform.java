// Stand-in for the 91 platform SDK, compile-only: nothing in the project can create the adapter that uses it.
package com.nd.commplatform;

import android.app.Activity;
import android.content.Context;

import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.entry.NdBuyInfo;

public class NdCommplatform {

	private static final NdCommplatform INSTANCE = new NdCommplatform();

	public static NdCommplatform getInstance() {
		return INSTANCE;
	}

	public void ndSetDebugMode(int mode) {
	}

	public void ndSetScreenOrientation(int orientation) {
	}

	/**
	 * ndInit never calls onComplete in this stub, unlike the 91 SDK, which reports the init result
	 * through it.
	 */
	public void ndInit(Activity activity, NdAppInfo info, OnInitCompleteListener listener) {
	}

	public void ndLogin(Context context, NdMiscCallbackListener.OnLoginProcessListener listener) {
	}

	public void ndLogout(int type, Context context) {
	}

	public void ndExit(NdPageCallbackListener.OnExitCompleteListener listener) {
	}

	public void ndPause(NdPageCallbackListener.OnPauseCompleteListener listener) {
	}

	public int ndUniPay(NdBuyInfo info, Context context,
			NdMiscCallbackListener.OnPayProcessListener listener) {
		return 0;
	}

	public String getSessionId() {
		return null;
	}

	public String getLoginUin() {
		return null;
	}
}
