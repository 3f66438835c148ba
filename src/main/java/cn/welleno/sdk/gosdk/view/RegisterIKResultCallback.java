/*
 * Handles the result of an IK registration request, and every outcome first dismisses the screen's
 * progress dialog. A non-null account is put in the password input as well, toasted, kept as
 * ikAccount, saved under the IKAccount store key, and then the enter-game button is enabled. A
 * null account or a failure shows a toast and closes the screen.
 */
package cn.welleno.sdk.gosdk.view;

import cn.welleno.sdk.gosdk.model.AccountRequest;
import cn.welleno.sdk.gosdk.task.UserInfoCallback;
import cn.welleno.sdk.gosdk.util.AccountStore;
import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

/**
 * Register IK View Callback.
 */
final class RegisterIKResultCallback implements UserInfoCallback{

	RegisterIKView registerIKView;
	
	RegisterIKResultCallback(RegisterIKView registerIKView){
		this.registerIKView = registerIKView;
	}
	
	/**
	 * On success the account field is filled with the generated account.
	 */
	@Override
	public final void onSuccess(AccountRequest entity) {
		ProgressDialogUtil.dismissProgressDialog(registerIKView.progressDialog);
		// A null entity is handled like a failure even though onSuccess was called: an error toast
		// is shown and the screen finishes.
		if (entity != null) {
			// set Account
			registerIKView.accountInput.setText(entity.getAccount());
			// set password
			registerIKView.passwordInput.setText(entity.getPassword());
			// The enter-game button is enabled last, after ikAccount is assigned and the account
			// saved, so it only becomes usable once the entity is stored.
			SdkUtils.showLongToast(registerIKView, "注册成功！账号为 "
					+ entity.getAccount() + " 请牢记！");
			// IKaccount object pass back
			registerIKView.ikAccount = entity;
			// save ik account
			AccountStore.saveAccount(registerIKView, entity, "IKAccount");
			// enable button
			registerIKView.intoGameButton.setEnabled(true);
		} else {
			SdkUtils.showLongToast(registerIKView,
					"一键注册失败，请检查网络环境后重试！");
			registerIKView.finish();
		}
	}

	@Override
	public final void onFailure(String msg) {
		ProgressDialogUtil.dismissProgressDialog(registerIKView.progressDialog);
		SdkUtils.showLongToast(registerIKView, "注册失败！ " + msg);
		// Failure closes the screen, whereas RegisterResultCallback leaves its form open for
		// another attempt.
		registerIKView.finish();
	}
}
