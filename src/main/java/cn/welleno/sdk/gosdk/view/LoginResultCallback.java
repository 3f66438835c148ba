/*
 * Receives the login result for LoginView. Both outcomes re-enable the login button and dismiss
 * the progress dialog. A success with an account passes its user id and account name to the
 * listener, stores the account and login time, shows a toast and closes LoginView. A null account
 * or a failure only shows a toast and leaves the view open for another attempt.
 */
package cn.welleno.sdk.gosdk.view;

import android.os.Bundle;

import cn.welleno.sdk.gosdk.model.AccountRequest;
import cn.welleno.sdk.gosdk.task.UserInfoCallback;
import cn.welleno.sdk.gosdk.util.AccountStore;
import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

final class LoginResultCallback implements UserInfoCallback {
	final LoginView loginView;

	LoginResultCallback(LoginView loginView) {
		this.loginView = loginView;
	}

	@Override
	public final void onSuccess(AccountRequest account) {
		this.loginView.loginBtn.setEnabled(true);
		ProgressDialogUtil.dismissProgressDialog(this.loginView.progressDialog);
		if (account != null) {
			Bundle bd=new Bundle();
			bd.putString("UserId", account.getUserId());
			bd.putString("Account", account.getAccount());
			// The listener is notified before the password is attached and the account is stored.
			this.loginView.listener.onSuccess(bd);
			// The password typed in is kept with the account when it is saved.
			account.setPassword(this.loginView.password);
			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GoGameSDK",
					"Login Success!userid=" + account.getUserId()+",loginTime="+account.getLoginTime());
			// Saved under the key Account; the login time is stored separately in the INSTALLATION
			// store as LogTime.
			AccountStore.saveAccount(this.loginView, account, "Account");
			AccountStore.putString(this.loginView, "INSTALLATION", "LogTime", account.getLoginTime());
			SdkUtils.showLongToast(this.loginView, "登录成功！登录账号为 " + account.getAccount()
					+ " 请牢记！");
			loginView.finish();
		} else {
			SdkUtils.showLongToast(this.loginView, "登录失败！ 请重试");
		}
	}

	@Override
	public final void onFailure(String response) {
		this.loginView.loginBtn.setEnabled(true);
		ProgressDialogUtil.dismissProgressDialog(this.loginView.progressDialog);
		SdkUtils.showLongToast(this.loginView, "登录失败！ " + response);
	}
}
