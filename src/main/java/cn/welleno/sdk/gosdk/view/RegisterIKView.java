/*
 * Runs the one-key registration screen. It makes sure an account tied to this device exists and
 * passes it back to the activity that started the screen. On each resume it loads the account
 * saved under "IKAccount". If there is none, it disables the enter-game button and, when the
 * network is up, posts a signed RegisterIK request with the device id through UserInfoTask, and
 * RegisterIKResultCallback receives the answer. With a saved account it fills the account and
 * password fields and enables the button. The screen ends with result 30 plus the account for the
 * enter-game button, result 20 for button2, or no result for button1.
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
import android.widget.TextView;

import cn.welleno.api.ResultListener;
import cn.welleno.sdk.common.SdkConfig;
import cn.welleno.sdk.gosdk.model.AccountRequest;
import cn.welleno.sdk.gosdk.dialog.NetErrorDialog;
import cn.welleno.sdk.gosdk.task.UserInfoTask;
import cn.welleno.sdk.gosdk.util.AccountStore;
import cn.welleno.sdk.gosdk.util.NetworkUtil;
import cn.welleno.sdk.gosdk.util.ObjectCache;
import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

public  class RegisterIKView extends Activity 
	implements View.OnClickListener
{	
    private ResultListener listener;
    private SdkConfig configBean;
    private AccountRequest registerRequest;
    /**
     * Created lazily by the first registration request and then reused. onKeyDown cancels it on
     * the back key.
     */
    UserInfoTask httpRequester;
    private Button loginButton, registerButton;
    Button intoGameButton;
    EditText accountInput, passwordInput;
    private TextView titleView;
    /**
     * The stored one-key account, or null when none is saved. loadSavedAccount sets it on every
     * resume.
     */
    AccountRequest ikAccount;
    ProgressDialog progressDialog;
    private String savedAccount, password;
    private final String tag = "VendorLib";
    
    /**
     * With no network it only shows NetErrorDialog, and RegisterIKCloseCallback handles what comes
     * next. Otherwise it shows a cancellable progress dialog and posts the request. Because
     * loadSavedAccount runs on each resume, a screen without a saved account repeats this on every
     * resume.
     */
    private void registerIfNetworkAvailable()
    {
    	if (!NetworkUtil.isNetworkConnected(this))
        {
    		NetErrorDialog dialog = new NetErrorDialog(this,
                                                            new RegisterIKCloseCallback(this));
    		dialog.show();
        }
        else
        {
        	progressDialog = ProgressDialogUtil.showProgressDialog( this, ResourceUtil.getStringId(this,"str_registerIK_tip_msg"),
                                                                                    new RegisterIKCancelListener(this));

        	 if ( httpRequester == null )
                 httpRequester = new UserInfoTask();

        	   // No account or password is supplied. The request carries only the app id, the
        	   // channel, the useSdk flag and the device id set next.
        	   registerRequest = new AccountRequest(configBean.getGoAppId(),configBean.getChannelId(),String.valueOf(configBean.getUseSdk()),null,null);
               registerRequest.setPhoneMd5Code(SdkUtils.getDeviceId(this));
               // Signed after the device id is set, using the "RegisterIK" action name and the app
               // key.
               registerRequest.sign("RegisterIK",configBean.getGoAppKey());
             
               String requestBody = registerRequest.toJsonString();
               String url = "https://api.sdkvendor.example/interface_v2.php?c=IGoGame&m=IAKeyRegistration";
               
               httpRequester.execute(this,url, requestBody, new RegisterIKResultCallback(this));
        }
      
    }
    
    private void sendRegisterRequest()
    {
        progressDialog = ProgressDialogUtil.showProgressDialog( this, ResourceUtil.getStringId(this,"str_registerIK_tip_msg"),
                                                                                   new RegisterIKCancelListener(this));

        if ( httpRequester == null )
            httpRequester = new UserInfoTask();

           registerRequest = new AccountRequest(configBean.getGoAppId(),configBean.getChannelId(),String.valueOf(configBean.getUseSdk()),null,null);
           registerRequest.setPhoneMd5Code(SdkUtils.getDeviceId(this));
           registerRequest.sign("RegisterIK",configBean.getGoAppKey());
         
           String requestBody = registerRequest.toJsonString();
           String url = "https://api.sdkvendor.example/interface_v2.php?c=IGoGame&m=IAKeyRegistration";
           
           httpRequester.execute(this,url, requestBody, new RegisterIKResultCallback(this));
    }
    
    private void initViews()
    {
        intoGameButton = ((Button)findViewById(ResourceUtil.getViewId(this,"bun_register_intoGame")));
        loginButton = ((Button)findViewById(ResourceUtil.getViewId(this, "button1")));
        loginButton.setText(ResourceUtil.getString(this,"str_login_bun"));
        registerButton = ((Button)findViewById(ResourceUtil.getViewId(this, "button2")));
        registerButton.setText(ResourceUtil.getString(this,"str_register_bun"));
        accountInput = ((EditText)findViewById(ResourceUtil.getViewId(this,"et_account")));
        passwordInput = ((EditText)findViewById(ResourceUtil.getViewId(this,"et_pass")));
        titleView = ((TextView)findViewById(ResourceUtil.getViewId(this, "tv_title")));
        titleView.setText(ResourceUtil.getString(this,"app_label_register"));
        
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        intoGameButton.setOnClickListener(this);
    }
    /**
     * Sets the screen state from the saved account. With none, entering the game is disabled and
     * registration starts. With a saved account, both fields are filled, the button is enabled and
     * a toast reminds the user of the account name.
     */
    public final void loadSavedAccount()
    {
        this.ikAccount = AccountStore.loadAccount(this,"IKAccount");
        if (this.ikAccount == null)
        {
        	intoGameButton.setEnabled(false);
        	registerIfNetworkAvailable();
        }
			
        else
        {
            intoGameButton.setEnabled(true);
            this.accountInput.setText(this.ikAccount.getAccount());
            this.passwordInput.setText(this.ikAccount.getPassword());
            SdkUtils.showLongToast(this,"一键注册账号为  "+this.ikAccount.getAccount() +" 请牢记！");
        }
    }

	@Override
	public void onClick(View v)
	{
		if (v.getId() == ResourceUtil.getViewId(this,"bun_register_intoGame"))//一键注册界面主button  
        {
			// Disabled first, so a second tap is ignored while the activity finishes.
			this.intoGameButton.setEnabled(false);
			
            this.password = this.passwordInput.getText().toString().trim();//得到password  密码  
            
            // The extras come from the stored ikAccount, not from the input fields. With no stored
            // account the result intent carries no extras.
            Intent intent = new Intent();
            if(this.ikAccount!=null)
            {
                intent.putExtra("Account",this.ikAccount.getAccount());
                intent.putExtra("Password", this.ikAccount.getPassword());
            }
 
            // Result code 30 marks the enter-game button. button2 returns 20, and button1 sets no
            // result at all.
            this.setResult(30,intent);
            this.finish();
        }	
		
        else if(v.getId() == ResourceUtil.getViewId(this,"button1"))//跳转到登录界面
        {
            // Finishing without setResult hands RESULT_CANCELED back to the caller.
            this.finish();
        }
        else if(v.getId() == ResourceUtil.getViewId(this,"button2"))//跳转到注册界面
        {
        	Intent intent = new Intent();
        	this.setResult(20,intent);
        	this.finish();
        }
	}

	
	/**
	 * Reads the config and listener from ObjectCache and only logs when they are missing. Because
	 * of the else-if, a missing config is logged only when the listener is present.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(ResourceUtil.getLayoutId(this,"gogame_register_onek_view"));

        this.configBean = (SdkConfig)ObjectCache.getInstance()
        .get("ConfigBean");
        this.listener = (ResultListener)ObjectCache.getInstance()
        .get("Listener");

        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG,tag,"OnCreate()");
        if (this.listener == null)
            SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR,tag,"listener is null");
        else if (this.configBean == null) {
            SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR,tag,"configBean is null");
        }

		this.initViews();
	}

	   	
    /**
     * Loading the account here instead of in onCreate re-reads the saved state whenever the screen
     * returns to the front.
     */
    @Override
	protected void onResume()
	{
		super.onResume();
		this.loadSavedAccount();
	}
    
    /**
     * This screen does not consume the back key. It cancels a running registration request and
     * dismisses its dialog, then the default handling finishes the activity.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if(httpRequester !=null)
			{
				this.httpRequester.cancel();
				ProgressDialogUtil.dismissProgressDialog(progressDialog);
			}

			return super.onKeyDown(keyCode, event);
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
