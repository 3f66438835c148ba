/*
 * Activity for email-based account registration. onCreate loads the shared SDK config and result
 * listener from ObjectCache and wires the buttons, agreement link and password toggle to onClick.
 * A register click validates the inputs, disables the button and calls startRegister, which either
 * shows a retry dialog when offline or calls sendRegister. sendRegister builds a signed
 * AccountRequest, posts it as JSON through UserInfoTask and hands the reply to
 * RegisterResultCallback. The progress dialog and httpPoster are shared with
 * RegisterCancelListener and the back-key handling.
 */
package cn.welleno.sdk.gosdk.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.welleno.api.ResultListener;
import cn.welleno.sdk.common.SdkConfig;
import cn.welleno.sdk.gosdk.dialog.NetErrorDialog;
import cn.welleno.sdk.gosdk.dialog.WebDialog;
import cn.welleno.sdk.gosdk.model.AccountRequest;
import cn.welleno.sdk.gosdk.task.UserInfoTask;
import cn.welleno.sdk.gosdk.util.NetworkUtil;
import cn.welleno.sdk.gosdk.util.ObjectCache;
import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

public class RegisterView extends Activity implements View.OnClickListener {

	/**
	 * Replaced on each sendRegister; RegisterResultCallback and onKeyDown dismiss it.
	 */
	ProgressDialog progressDialog;
	/**
	 * Created on the first send and reused for later ones; RegisterCancelListener and onKeyDown
	 * cancel it.
	 */
	UserInfoTask httpPoster;
	/**
	 * Package-visible so RegisterResultCallback can re-enable it.
	 */
	Button registerButton;
	private Button closeButton, loginButton;
	private EditText accountInput, passwordInput;
	/**
	 * Trimmed input captured in onClick; sendRegister reads these, so they are set before
	 * startRegister runs.
	 */
	private String account, password;
	private AccountRequest accountRequest;
	/**
	 * sendRegister reads the app id, channel id, use-sdk value and app key from it.
	 */
	private SdkConfig configBean;
	private TextView titleView, agreementView;
	private ImageView passToggle;
	/**
	 * false means the password is masked; each toggle click flips it.
	 */
	private boolean passVisible;

	private final String logTag = "DemoSDK";
	private ResultListener listener;

	/**
	 * Looks up the same widgets and wires the same listeners as onCreate; button2 is the back
	 * button and button1 the login button.
	 */
	private void bindViews() {
		registerButton = (Button) findViewById(ResourceUtil.getViewId(this,
				"bun_register"));
		closeButton = (Button) findViewById(ResourceUtil.getViewId(this,
				"button2"));// 返回按钮
		loginButton = (Button) findViewById(ResourceUtil.getViewId(this,
				"button1"));// 登陆按钮
		loginButton.setText(ResourceUtil.getString(this, "str_login_bun"));
		accountInput = (EditText) findViewById(ResourceUtil.getViewId(this,
				"et_account"));
		passwordInput = (EditText) findViewById(ResourceUtil.getViewId(this,
				"et_pass"));
		// title view
		titleView = (TextView) findViewById(ResourceUtil.getViewId(this,
				"tv_title"));
		titleView.setText(ResourceUtil
				.getString(this, "app_label_register"));

		agreementView = (TextView) findViewById(ResourceUtil.getViewId(this,
				"tv_iec"));
		agreementView.setOnClickListener(this);

		passToggle = (ImageView) findViewById(ResourceUtil.getViewId(this,
				"reg_pass_change"));

		// bind action
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		passToggle.setOnClickListener(this);
	}

	/**
	 * The progress dialog is shown before the task is created, so a cancel can already reach
	 * RegisterCancelListener. The request carries the app id, the channel id, the use-sdk value as
	 * a string, and the trimmed account and password.
	 */
	private void sendRegister() {
		// Show Tips
		progressDialog = ProgressDialogUtil
				.showProgressDialog(
						RegisterView.this,
						ResourceUtil.getStringId(this,"str_register_tip_msg"),
						new RegisterCancelListener(RegisterView.this));
		// Lazy creation; a retry reuses the same UserInfoTask instance.
		if (httpPoster == null) {
			httpPoster = new UserInfoTask();
		}
		accountRequest = new AccountRequest(this.configBean.getGoAppId(),
				this.configBean.getChannelId(),
				String.valueOf(this.configBean.getUseSdk()), account, password);
		
		// The device id goes in as phone_md5_code, which the Register signature covers.
		accountRequest.setPhoneMd5Code(SdkUtils.getDeviceId(RegisterView.this));

		// Signing comes after setPhoneMd5Code so the device id is included in what the Register
		// signature covers.
		accountRequest.sign("Register", this.configBean.getGoAppKey());

		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, logTag,
				"init userInfoBean");

		// Serialised only after sign, so anything sign sets on the request is part of the JSON.
		String params = accountRequest.toJsonString();
		// run
		httpPoster.execute(
				RegisterView.this,
				"https://i.sdkhost.example/interface_v2.php?c=IGoGame&m=IRegister",
				params, new RegisterResultCallback(RegisterView.this));

	}

	/**
	 * Entry point for both the register click and the retry dialog. When offline it shows
	 * NetErrorDialog, whose retry returns here through RegisterCloseCallback, and it re-enables
	 * the button because onClick disabled it.
	 */
	public final void startRegister() {
		// judge network
		if (!NetworkUtil.isNetworkConnected(RegisterView.this)) {
			NetErrorDialog mNetErrorDialog = new NetErrorDialog(
					RegisterView.this, new RegisterCloseCallback(RegisterView.this));
			mNetErrorDialog.show();
			registerButton.setEnabled(true);
			return;
		}
		sendRegister();
	}

	@Override
	public void onClick(View v) {
		// Checks run in order: empty account, empty password, email format, CJK characters, then
		// length, and only the first failing check is toasted. For example, an account that passes
		// the email check with a five-character password fails only the length rule.
		if (v.getId() == ResourceUtil.getViewId(this, "bun_register")) {
			account = accountInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();
			if (account.equals("") || password.equals("")
					|| !SdkUtils.isValidEmail(account)) {
				// The values are already trimmed, so these inner trims give the same result as the
				// outer test.
				if (account.trim().equals("")) {
					Toast.makeText(RegisterView.this, "账号不能为空，请输入账号",
							Toast.LENGTH_LONG).show();
				} else if (password.trim().equals("")) {
					Toast.makeText(RegisterView.this, "密码不能为空，请输入密码",
							Toast.LENGTH_LONG).show();
				} else if (!SdkUtils.isValidEmail(account)) {
					Toast.makeText(RegisterView.this,
							"验证邮箱格式错误，为确保您的账号安全，请输入正确的邮箱账号",
							Toast.LENGTH_LONG).show();
				}
			} else if (SdkUtils.containsCjk(account)
					|| SdkUtils.containsCjk(password)) {

				SdkUtils.showLongToast(RegisterView.this,
						"为了您的账号安全，请输入非中文的账号和密码！");
			} else if (account.trim().length() < 6
					|| password.trim().length() < 6) {

				SdkUtils.showLongToast(RegisterView.this,
						"为了您的账号安全，请输入不少于6位的账号和密码！");
			} else {
				// Disabled before sending to prevent double submits; RegisterResultCallback and
				// the offline branch of startRegister re-enable it.
				registerButton.setEnabled(false);
				startRegister();
			}
		} else if (v.getId() == ResourceUtil.getViewId(this, "button1")) {
			// The login button finishes without setting a result.
			finish();
		} else if (v.getId() == ResourceUtil.getViewId(this, "button2")) {
			// The back button sets result code 10, against 30 for a successful registration.
			setResult(10, new Intent());
			finish();
		} else if (v.getId() == ResourceUtil
				.getViewId(this, "reg_pass_change")) {
			// passVisible tracks the current state: when false the password is masked with
			// PasswordTransformationMethod, and when true it is shown as plain text through
			// HideReturnsTransformationMethod.
			if (!passVisible) {

				// 显示密码
				passToggle
						.setImageResource(ResourceUtil.getDrawableId(this,
										"icon_display_pass_1"));
				passwordInput
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
				passVisible = true;
			} else {

				// 不显示密码
				passToggle
						.setImageResource(ResourceUtil.getDrawableId(this,
										"icon_display_pass_2"));
				passwordInput
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				passVisible = false;
			}
		} else if (v.getId() == ResourceUtil.getViewId(this, "tv_iec")) {
			// The agreement text opens a WebDialog over this screen.
			WebDialog dialog = new WebDialog(this);
			dialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(this, "gogame_register_view"));
		// Both values come from a process-wide cache. A null value is only logged, and because the
		// checks are if/else, a null config is logged only when the listener is present.
		this.configBean = (SdkConfig) ObjectCache.getInstance().get(
				"ConfigBean");
		this.listener = (ResultListener) ObjectCache.getInstance().get(
				"Listener");

		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, logTag,
				"OnCreate()");
		
		if (this.listener == null)
		{
			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, logTag,
					"listener is null");
		}
		else if (this.configBean == null)
		{
			SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, logTag,
					"configBean is null");
		}

		// Widget lookup and listener wiring; button2 is the back button and button1 the login
		// button, matching the ids tested in onClick.
		registerButton = (Button) findViewById(ResourceUtil.getViewId(this,
				"bun_register"));
		closeButton = (Button) findViewById(ResourceUtil.getViewId(this,
				"button2"));// 返回按钮
		loginButton = (Button) findViewById(ResourceUtil.getViewId(this,
				"button1"));// 登陆按钮
		loginButton.setText(ResourceUtil.getString(this, "str_login_bun"));
		accountInput = (EditText) findViewById(ResourceUtil.getViewId(this,
				"et_account"));
		passwordInput = (EditText) findViewById(ResourceUtil.getViewId(this,
				"et_pass"));
		// title view
		titleView = (TextView) findViewById(ResourceUtil.getViewId(this,
				"tv_title"));
		titleView.setText(ResourceUtil
				.getString(this, "app_label_register"));
		agreementView = (TextView) findViewById(ResourceUtil.getViewId(this,
				"tv_iec"));
		agreementView.setOnClickListener(this);
		passToggle = (ImageView) findViewById(ResourceUtil.getViewId(this,
				"reg_pass_change"));

		// bind action
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		passToggle.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b;
		// On back, an existing request task is cancelled and the progress dialog dismissed before
		// the key is passed to the default handling; every branch returns the superclass result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (RegisterView.this.httpPoster != null) {
				RegisterView.this.httpPoster.cancel();
				ProgressDialogUtil.dismissProgressDialog(progressDialog);
				b = super.onKeyDown(keyCode, event);
			} else {
				b = super.onKeyDown(keyCode, event);
			}
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}
}
