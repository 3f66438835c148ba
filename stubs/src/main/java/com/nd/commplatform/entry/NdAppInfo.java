// Stand-in for the 91 platform SDK, compile-only: nothing in the project can create the adapter that uses it.
package com.nd.commplatform.entry;

import android.content.Context;

public class NdAppInfo {

	public void setCtx(Context context) {
	}

	public void setAppId(int appId) {
	}

	public void setAppKey(String appKey) {
	}

	public void setNdVersionCheckStatus(int status) {
	}
}
