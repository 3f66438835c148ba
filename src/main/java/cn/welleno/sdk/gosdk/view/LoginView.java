/*
 * An activity styled as a dialog that collects an account and password, sends a signed login
 * request, and routes to the two registration screens. onCreate reads the SdkConfig and
 * ResultListener from ObjectCache, then binds the views. onResume refills the fields from
 * AccountStore. A login click checks the input, disables the button and goes attemptLogin →
 * requestLogin, which hands a JSON body to UserInfoTask with a LoginResultCallback. The
 * registration screens are started for a result, and onActivityResult uses the result code to
 * either log in with the returned credentials or switch to the other registration screen.
 */
package cn.welleno.sdk.gosdk.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.welleno.api.ResultListener;
import cn.welleno.sdk.common.SdkConfig;
import cn.welleno.sdk.gosdk.dialog.NetErrorDialog;
import cn.welleno.sdk.gosdk.task.UserInfoTask;
import cn.welleno.sdk.gosdk.model.AccountRequest;
import cn.welleno.sdk.gosdk.util.AccountStore;
import cn.welleno.sdk.gosdk.util.AlertUtil;
import cn.welleno.sdk.gosdk.util.NetworkUtil;
import cn.welleno.sdk.gosdk.util.ObjectCache;
import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

public class LoginView extends Activity implements View.OnClickListener {
	private static final String classTag = "LoginView";
	private final String logTag = "GoGameSDK";
	String password;
	private String account;
	ResultListener listener;
	Button loginBtn;	//登录按钮
	ProgressDialog progressDialog;	//加载框
	UserInfoTask httpHelper;	//登录类
	private SdkConfig configBean;	//登录配置数据
	private AccountRequest loginRequest;//登录请求
	private Button registerIKBtn;	//注册按钮
	private Button registerBtn;	//注册按钮
    private Button registerIKBtn1;	//注册按钮
    private EditText etAccount;	//账号框
    private EditText etPassword;	//密码框
    /**
     * Has to run after setContentView, because findViewById only finds views in the inflated
     * layout. Every button shares this activity's onClick, which tells them apart by resource id.
     */
    private void bindViews() {
    	loginBtn = (Button) findViewById(ResourceUtil.getViewId(LoginView.this, "bun_login"));
    	registerIKBtn = (Button) findViewById(ResourceUtil.getViewId(LoginView.this, "bun_registerIK"));
		registerBtn = (Button) findViewById(ResourceUtil.getViewId(LoginView.this, "button1"));
	    registerIKBtn1 = (Button) findViewById(ResourceUtil.getViewId(LoginView.this, "button2"));
	    etAccount = (EditText) findViewById(ResourceUtil.getViewId(LoginView.this, "et_account"));
	    etPassword = (EditText) findViewById(ResourceUtil.getViewId(LoginView.this, "et_pass"));
		loginBtn.setOnClickListener(LoginView.this);
		registerBtn.setOnClickListener(LoginView.this);
		registerIKBtn.setOnClickListener(LoginView.this);
		registerIKBtn1.setOnClickListener(LoginView.this);
    }
    
    /**
     * 调用请求登录获取登录数据
     */
	private void requestLogin() {
        // The progress dialog is opened before the request starts, and its reference is kept so
        // that onKeyDown can dismiss it. LoginCancelListener handles the user cancelling it.
        progressDialog = ProgressDialogUtil.showProgressDialog(LoginView.this, ResourceUtil.getStringId(LoginView.this, "tip_login_msg"),
        		new LoginCancelListener(LoginView.this));
        // The task is created once and reused for later attempts. onKeyDown treats a null
        // httpHelper to mean no request was ever made, so it skips the cancel.
        if (httpHelper == null) {
        	httpHelper = new UserInfoTask();
        }

        // Relies on configBean having been loaded in onCreate. The useSdk flag is sent as its
        // string form, and account and password come from the fields set by onClick or
        // onActivityResult.
        loginRequest = new AccountRequest(configBean.getGoAppId(), configBean.getChannelId(), String.valueOf(configBean.getUseSdk()), account, password);
        // Signs the request with the action name "Login" and the app key before it is serialized
        // at the next steps.
        loginRequest.sign("Login", configBean.getGoAppKey());//用来验证
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, logTag, "init userInfoBean");
        String postContent = loginRequest.toJsonString();
        String url = "https://login.example/interface_v2.php?c=IGoGame&m=ICheckLogin";
        httpHelper.execute(LoginView.this, url, postContent, new LoginResultCallback(LoginView.this));
	}

	/**
	 * 退出对话框
	 */
	private void showExitDialog() {
		AlertUtil.showConfirmDialog(LoginView.this,
				"GO游戏登录", "您确定要退出游戏登录吗？",
				new LoginDismissListener(LoginView.this));
	}

	/**
	 * 开始登陆
	 */
	public final void attemptLogin() {
		boolean isConnectInternate = NetworkUtil.isNetworkConnected(LoginView.this);
		//验证网络是否可用
		if (!isConnectInternate) {
			new NetErrorDialog(LoginView.this, new LoginCancelAdapter(LoginView.this)).show();
			// onClick disabled the login button before calling this, so it is re-enabled here when
			// there is no network. Otherwise the user could not try again after closing the error
			// dialog.
			loginBtn.setEnabled(true);
		} else {
			requestLogin();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//注册页面返回
		registerIKBtn.setEnabled(true);
		// onClick disabled the registration button, and it is re-enabled above whatever the
		// result. Only resultCode is checked, not requestCode. 30 means the screen returned
		// "Account" and "Password" extras to log in with directly. 20 and 10 ask to open
		// RegisterView (request 102) or RegisterIKView (request 101) in its place.
		if (resultCode == 30) {//登录
			this.account = data.getStringExtra("Account");
			this.password = data.getStringExtra("Password");
			requestLogin();
		} else if (resultCode == 20) {
			Intent registerIK = new Intent(LoginView.this,
					RegisterView.class);
			startActivityForResult(registerIK, 102);
		} else if (resultCode == 10) {
			Intent registerIK = new Intent(LoginView.this,
					RegisterIKView.class);
			startActivityForResult(registerIK, 101);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceUtil.getViewId(LoginView.this, "bun_login")) {//登录
			account = etAccount.getText().toString().trim();
			password = etPassword.getText().toString().trim();
			// The outer test ensures at least one field is empty after trimming, so exactly one
			// toast shows. For example, account "abc" with password "  " trims to "" and shows the
			// password message.
			if (account.equals("") || password.equals("")) {
				if (account.trim().equals("")) {
					Toast.makeText(LoginView.this, "账号不能为空，请输入账号", Toast.LENGTH_LONG).show();
					return;
				} else if (password.trim().equals("")) {
					Toast.makeText(LoginView.this, "密码不能为空，请输入密码", Toast.LENGTH_LONG).show();
					return;
				}
			}else{
				loginBtn.setEnabled(false);
				attemptLogin();
			}
		} else if (v.getId() == ResourceUtil.getViewId(LoginView.this, "button1")) {
			Intent registerIK = new Intent(LoginView.this,
					RegisterView.class);
			startActivityForResult(registerIK, 102);
		} else if (v.getId() == ResourceUtil.getViewId(LoginView.this, "button2") || v.getId() == ResourceUtil.getViewId(LoginView.this, "bun_registerIK")) {
			registerIKBtn.setEnabled(false);
			Intent registerIK = new Intent(LoginView.this,
					RegisterIKView.class);
			startActivityForResult(registerIK, 101);
		} 
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, logTag, classTag
				+ "||" + "onCreate");
        // 把Activity 设置为dialog样式
        setTheme(ResourceUtil.getStyleId(LoginView.this, "DialogViewStyle"));
		// The dialog theme is applied above before the layout is inflated here, so the views are
		// created with that style.
		setContentView(ResourceUtil.getLayoutId(LoginView.this, "gogame_login_view"));

        // Both objects must be placed in ObjectCache under these keys before this screen starts. A
        // null value is only logged, and because of the else-if, a null listener hides the
        // configBean message.
        configBean = (SdkConfig) ObjectCache.getInstance().get("ConfigBean");
		listener = (ResultListener) ObjectCache.getInstance().get("Listener");
		
		
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, logTag, "OnCreate()");

        if (listener == null) {
        	SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, logTag, "listener is null");
        } else if (configBean == null) {
        	SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, logTag, "configBean is null");
        }
		
		// Runs after setContentView and before onResume, which is what lets onResume write into
		// etAccount and etPassword.
		bindViews();
	}

	@Override
	protected void onDestroy() {
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, logTag, classTag
				+ "||" + "onDestroy");
		super.onDestroy();
	}
	
	/**
	 * 返回键监听（程序自带）
	 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean b = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
    		// Back cancels any running login task and closes its progress dialog before asking for
    		// confirmation. The key is consumed, so the screen stays until the user answers.
    		if (httpHelper != null) {
    			httpHelper.cancel();
        		ProgressDialogUtil.dismissProgressDialog(progressDialog);  // close progressDialog
    		}
 
    		// LoginDismissListener receives the user's answer. Returning true below stops the
    		// activity's default back handling.
    		AlertUtil.showConfirmDialog(LoginView.this,"GO游戏登录", "您确定要退出游戏登录吗？",
    				new LoginDismissListener(LoginView.this));
    		b = true;
    	} else {
    		b = super.onKeyDown(keyCode, event);
    	}
    	return b;
    }  
    
    
	@Override
	protected void onResume() {
        AccountRequest accountRequest = null;
        // The account saved under the key "Account" replaces whatever is in the fields on every
        // resume, including the return from a registration screen. If nothing is stored, the
        // fields are left as they are.
        accountRequest = AccountStore.loadAccount(LoginView.this, "Account");
		if (accountRequest != null) {
			etAccount.setText(accountRequest.getAccount());
            etPassword.setText(accountRequest.getPassword());
        }
		super.onResume();
	}
}
