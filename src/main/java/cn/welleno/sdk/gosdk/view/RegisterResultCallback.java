/*
 * Handles the reply to a normal registration request from RegisterView. Both paths re-enable the
 * register button that onClick disabled and dismiss the progress dialog. A non-null account is
 * saved under the Account store key, toasted, and returned to the caller with result code 30 and
 * Account and Password extras before the screen finishes. A null account or a failure only shows a
 * toast, leaving the form open.
 */
package cn.welleno.sdk.gosdk.view;

import android.content.Intent;

import cn.welleno.sdk.gosdk.model.AccountRequest;
import cn.welleno.sdk.gosdk.task.UserInfoCallback;
import cn.welleno.sdk.gosdk.util.AccountStore;
import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

/**
 * Get User info Callback.
 */
final class RegisterResultCallback implements UserInfoCallback {
	
	RegisterView registerView;
	
	RegisterResultCallback(RegisterView registerView){
		this.registerView = registerView;
	}
	
	@Override
	public final void onSuccess(AccountRequest entity) {
		// onClick disabled the button before startRegister; without re-enabling it here, a failed
		// attempt would leave the form unable to resubmit.
		registerView.registerButton.setEnabled(true);
		ProgressDialogUtil.dismissProgressDialog(registerView.progressDialog);
		if (entity != null) {
			// save user info
			AccountStore.saveAccount(registerView, entity, "Account");
			SdkUtils.showLongToast(registerView, "注册成功！注册账号为 "
					+ entity.getAccount() + " 请牢记！");
			Intent intent = new Intent();
			intent.putExtra("Account", entity.getAccount());
			intent.putExtra("Password", entity.getPassword());
			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, "DemoSDK",
					"register Success!" + "userid=" + entity.getUserId());
			// Code 30 marks a completed registration, while RegisterView's back button sets 10, so
			// the caller can tell the two apart.
			registerView.setResult(30, intent);
			registerView.finish();
		} else {
			SdkUtils.showLongToast(registerView, "注册失败！ 请重试");
		}
	}

	@Override
	public final void onFailure(String msg) {
		// The failure path re-enables the button and closes the dialog but keeps the screen and
		// its inputs for a retry.
		registerView.registerButton.setEnabled(true);
		ProgressDialogUtil.dismissProgressDialog(registerView.progressDialog);
		SdkUtils.showLongToast(registerView, "注册失败！ " + msg);
	}
}
