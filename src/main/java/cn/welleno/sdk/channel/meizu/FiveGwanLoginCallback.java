/*
 * Receives the FGwan login result and turns a successful login into a server check. Only the token
 * from the result bundle goes on, as the session for AccountLoginTask; FiveGwanVerifyCallback then
 * answers the game's listener.
 */
package cn.welleno.sdk.channel.meizu;

import android.content.Context;
import android.os.Bundle;

import com.fivegwan.multisdk.api.ResultListener;

import cn.welleno.sdk.common.logout.AccountLoginTask;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

final class FiveGwanLoginCallback implements ResultListener {
	
	private final Context context;
	private final cn.welleno.api.ResultListener listener;
	final FiveGwanChannel outer;
	
	FiveGwanLoginCallback(FiveGwanChannel outer, Context context, cn.welleno.api.ResultListener listener) {
		this.outer = outer;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onFailture(int errorCode, String errorMessage) {
		// The FGwan error code and message are dropped; the game always gets code 1000 with the
		// localized get_user_fail text.
		listener
				.onFailture(1000,
						ResourceUtil.getString(context, "get_user_fail"));
	}

	@Override
	public void onSuccess(Bundle bundle) {
		String userid = bundle.getString("userid");
		String userName = bundle.getString("username");
		String session = bundle.getString("token");
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GameSDK_5Gwan",
				"userid=" + userid + ",username=" + userName);
		// The AccountLoginTask is stored on the channel, so later logins reuse it.
		if (outer.loginHelper == null) {
			outer.loginHelper = new AccountLoginTask();
		}
		// userid and username are only logged; the fourth argument is null here.
		outer.loginHelper.requestLogin(context, outer.config, session, null,
				new FiveGwanVerifyCallback(this, listener, context));
	}

}
