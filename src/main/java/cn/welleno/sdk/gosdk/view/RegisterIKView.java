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
import cn.welleno.sdk.gosdk.dialog.NetworkErrorDialog;
import cn.welleno.sdk.gosdk.http.RegisterHttpClient;
import cn.welleno.sdk.gosdk.util.AccountStore;
import cn.welleno.sdk.gosdk.util.NetworkUtil;
import cn.welleno.sdk.gosdk.util.ObjectCache;
import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtil;

public  class RegisterIKView extends Activity 
	implements View.OnClickListener
{	
    private ResultListener listener;
    private SdkConfig configBean;
    private AccountRequest registerRequest;
    RegisterHttpClient httpRequester;
    private Button loginButton, registerButton;
    Button intoGameButton;
    EditText accountInput, passwordInput;
    private TextView titleView;
    AccountRequest ikAccount;
    ProgressDialog progressDialog;
    private String savedAccount, password;
    private final String tag = "VendorLib";
    
    private void registerIfNetworkAvailable()
    {
    	if (!NetworkUtil.isConnected(this))
        {
    		NetworkErrorDialog dialog = new NetworkErrorDialog(this,
                                                            new RegisterRetryListener(this));
    		dialog.show();
        }
        else
        {
        	progressDialog = ProgressDialogUtil.show( this, ResourceUtil.getStringId(this,"str_registerIK_tip_msg"),
                                                                                    new RegisterProgressCancelListener(this));

        	 if ( httpRequester == null )
                 httpRequester = new RegisterHttpClient();

        	   registerRequest = new AccountRequest(configBean.getGoAppId(),configBean.getChannelId(),String.valueOf(configBean.getUseSdk()),null,null);
               registerRequest.setDeviceId(SdkUtil.getDeviceId(this));
               registerRequest.sign("RegisterIK",configBean.getGoAppKey());
             
               String requestBody = registerRequest.toRequestBody();
               String url = "http://api.sdkvendor.example/interface_v2.php?c=IGoGame&m=IAKeyRegistration";
               
               httpRequester.post(this,url, requestBody, new RegisterCallback(this));
        }
      
    }
    
    private void sendRegisterRequest()
    {
        progressDialog = ProgressDialogUtil.show( this, ResourceUtil.getStringId(this,"str_registerIK_tip_msg"),
                                                                                   new RegisterProgressCancelListener(this));

        if ( httpRequester == null )
            httpRequester = new RegisterHttpClient();

           registerRequest = new AccountRequest(configBean.getGoAppId(),configBean.getChannelId(),String.valueOf(configBean.getUseSdk()),null,null);
           registerRequest.setDeviceId(SdkUtil.getDeviceId(this));
           registerRequest.sign("RegisterIK",configBean.getGoAppKey());
         
           String requestBody = registerRequest.toRequestBody();
           String url = "http://api.sdkvendor.example/interface_v2.php?c=IGoGame&m=IAKeyRegistration";
           
           httpRequester.post(this,url, requestBody, new RegisterCallback(this));
    }
    
    private void initViews()
    {
        intoGameButton = ((Button)findViewById(ResourceUtil.getId(this,"bun_register_intoGame")));
        loginButton = ((Button)findViewById(ResourceUtil.getId(this, "button1")));
        loginButton.setText(ResourceUtil.getString(this,"str_login_bun"));
        registerButton = ((Button)findViewById(ResourceUtil.getId(this, "button2")));
        registerButton.setText(ResourceUtil.getString(this,"str_register_bun"));
        accountInput = ((EditText)findViewById(ResourceUtil.getId(this,"et_account")));
        passwordInput = ((EditText)findViewById(ResourceUtil.getId(this,"et_pass")));
        titleView = ((TextView)findViewById(ResourceUtil.getId(this, "tv_title")));
        titleView.setText(ResourceUtil.getString(this,"app_label_register"));
        
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        intoGameButton.setOnClickListener(this);
    }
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
            SdkUtil.showToast(this,"一键注册账号为  "+this.ikAccount.getAccount() +" 请牢记！");
        }
    }

	@Override
	public void onClick(View v)
	{
		if (v.getId() == ResourceUtil.getId(this,"bun_register_intoGame"))//一键注册界面主button  
        {
			this.intoGameButton.setEnabled(false);
			
            this.password = this.passwordInput.getText().toString().trim();//得到password  密码  
            
            Intent intent = new Intent();
            if(this.ikAccount!=null)
            {
                intent.putExtra("Account",this.ikAccount.getAccount());
                intent.putExtra("Password", this.ikAccount.getPassword());
            }
 
            this.setResult(30,intent);
            this.finish();
        }	
		
        else if(v.getId() == ResourceUtil.getId(this,"button1"))//跳转到登录界面
        {
            this.finish();
        }
        else if(v.getId() == ResourceUtil.getId(this,"button2"))//跳转到注册界面
        {
        	Intent intent = new Intent();
        	this.setResult(20,intent);
        	this.finish();
        }
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(ResourceUtil.getLayoutId(this,"gogame_register_onek_view"));

        this.configBean = (SdkConfig)ObjectCache.getInstance()
        .get("ConfigBean");
        this.listener = (ResultListener)ObjectCache.getInstance()
        .get("Listener");

        SdkUtil.log(SdkUtil.LOG_DEBUG,tag,"OnCreate()");
        if (this.listener == null)
            SdkUtil.log(SdkUtil.LOG_ERROR,tag,"listener is null");
        else if (this.configBean == null) {
            SdkUtil.log(SdkUtil.LOG_ERROR,tag,"configBean is null");
        }

		this.initViews();
	}

	   	
    @Override
	protected void onResume()
	{
		super.onResume();
		this.loadSavedAccount();
	}
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if(httpRequester !=null)
			{
				this.httpRequester.cancel();
				ProgressDialogUtil.dismiss(progressDialog);
			}

			return super.onKeyDown(keyCode, event);
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
