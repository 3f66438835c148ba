/*
 * Shows an order summary for the payment handed over through ObjectCache and lets the user pick
 * one of three pay ways before moving on to PayWebView. onCreate reads the config, listener and
 * PayInfo from the cache, builds the BuyOrder payBean and stores it under "PayWebBean", the key
 * PayWebView reads it from. onResume then asks the server for an order number through PayTask. The
 * confirm button only moves on to PayWebView once payBean carries an order id. Card payment
 * detours through PayCardView and resumes in onActivityResult, where the returned card details are
 * copied into payBean.
 */
package cn.welleno.sdk.gosdk.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.sdk.common.SdkConfig;
import cn.welleno.sdk.gosdk.model.BuyOrder;
import cn.welleno.sdk.gosdk.model.OrderQueryRequest;
import cn.welleno.sdk.gosdk.dialog.NetErrorDialog;
import cn.welleno.sdk.gosdk.task.PayTask;
import cn.welleno.sdk.gosdk.util.AlertUtil;
import cn.welleno.sdk.gosdk.util.NetworkUtil;
import cn.welleno.sdk.gosdk.util.ObjectCache;
import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;
import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

public class PayView extends Activity implements View.OnClickListener {
	private TextView productView, amountView, productMsgView;
	private Button backButton, closeButton, confirmButton;
	private ImageButton alipayButton,cftPayButton;
	private Button cardPayButton;
	private PayInfo payInfo;
	/**
	 * Created lazily by startPayment and kept for the activity's life. onResume reads a non-null
	 * value as "request already sent", and onKeyDown uses it to cancel a pending request.
	 */
	PayTask httpRequester;
	private OrderQueryRequest orderRequest;
	/**
	 * The order being built. It is put into ObjectCache under "PayWebBean" in onCreate and again
	 * on confirm, so the pay way and card details set here reach PayWebView.
	 */
	BuyOrder payBean;
	ResultListener listener;
	private SdkConfig config;
	ProgressDialog progressDialog;
	private static final String tag = "VendorLib";

	/**
	 * Marks exactly one of the three pay-way buttons as selected to match way. For example,
	 * TYPE_CARDPAY clears the alipay and cftpay buttons and selects the card button. A value
	 * matching none of the three BuyOrder types leaves every selection as it was.
	 */
	private void selectPayWay(int way) {
		if (way == BuyOrder.TYPE_ALIPAY) {
			alipayButton.setSelected(true);
			cftPayButton.setSelected(false);
			cardPayButton.setSelected(false);
		}

		if (way == BuyOrder.TYPE_CFTPAY) {
			alipayButton.setSelected(false);
			cftPayButton.setSelected(true);
			cardPayButton.setSelected(false);
		}
		if (way == BuyOrder.TYPE_CARDPAY) {
			alipayButton.setSelected(false);
			cftPayButton.setSelected(false);
			cardPayButton.setSelected(true);
		}
	}

	private void startOrder()
    {
       progressDialog = ProgressDialogUtil.showProgressDialog(this, ResourceUtil.getStringId(this, "go_tip_pay_msg"),
                                    new PayCancelListener(this));

        if ( httpRequester == null )
            httpRequester = new PayTask();

        orderRequest = new OrderQueryRequest(config.getGoAppId(), config.getChannelId(), String.valueOf(config.getUseSdk()));
        orderRequest.setUserId(String.valueOf(payInfo.getUserInfo().getUserId()));
        orderRequest.setOrderSign(payInfo.getParamStr());
        orderRequest.sign("GetOrder", config.getGoAppKey());

        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, tag, "init payInfoBean");

        String requestBody = orderRequest.toJsonString();
        String url = "https://api.sdkvendor.example/interface_v2.php?c=IGoOrder&m=IGetOrderNumber";
        httpRequester.execute(this,url, requestBody, new PayOrderCallback(this));
    }

	private void initViews()
	{
		productView = (TextView) findViewById(ResourceUtil.getViewId(this, "tv_product"));
		productView.setText(payInfo.getProductName());

		amountView = (TextView) findViewById(ResourceUtil.getViewId(this, "tv_amount"));
		amountView.setText((payInfo.getAmount()) + " 元");

		productMsgView = (TextView) findViewById(ResourceUtil.getViewId(this, "tv_product_msg"));
		if (payInfo.getProductMsg() == null)
			productMsgView.setText("暂无商品简介");
		else
			productMsgView.setText(payInfo.getProductMsg());

		backButton = (Button) findViewById(ResourceUtil.getViewId(this, "bun_back"));
		backButton.setOnClickListener(this);
		closeButton = (Button) findViewById(ResourceUtil.getViewId(this, "bun_close"));
		closeButton.setOnClickListener(this);
		confirmButton = (Button) findViewById(ResourceUtil.getViewId(this, "bun_confirm"));
		confirmButton.setOnClickListener(this);

		alipayButton = (ImageButton) findViewById(ResourceUtil.getViewId(this, "imageBun_alipay"));
		alipayButton.setOnClickListener(this);
		cftPayButton = (ImageButton) findViewById(ResourceUtil.getViewId(this,"imageBun_cftpay"));
		cftPayButton.setOnClickListener(this);
		cardPayButton = (Button) findViewById(ResourceUtil.getViewId(this,"imageBun_cardpay"));
		cardPayButton.setOnClickListener(this);
	}

	private void showExitDialog()
    {
       AlertUtil.showConfirmDialog( this,
                  ResourceUtil.getString(this,"app_label_pay"),
                  ResourceUtil.getString(this,"go_tip_pay_msg2"),
                                    new PayDialogClickListener(this));
    }
	/**
	 * Requests an order number for the current PayInfo. With no network it only shows
	 * NetErrorDialog and leaves httpRequester null, so onResume tries again on the next resume.
	 * Otherwise it shows a cancellable progress dialog, signs an OrderQueryRequest with the app
	 * key and posts it as JSON. PayOrderCallback receives the answer.
	 */
	public final void startPayment()
    {
        if (!NetworkUtil.isNetworkConnected(this))
            new NetErrorDialog(this,
                                           new PayCloseListener(this)).show();
        else
        {
            // Kept in progressDialog so that onKeyDown can dismiss it when the back key cancels
            // the request.
            progressDialog = ProgressDialogUtil.showProgressDialog(this, ResourceUtil.getStringId(this, "go_tip_pay_msg"), new PayCancelListener(this));

            if ( httpRequester == null )
                httpRequester = new PayTask();

            // The request names the app, the channel and the useSdk flag as text. The user id and
            // PayInfo's parameter string are added before signing.
            orderRequest = new OrderQueryRequest(config.getGoAppId(), config.getChannelId(), String.valueOf(config.getUseSdk()));
            orderRequest.setUserId(String.valueOf(payInfo.getUserInfo().getUserId()));
            orderRequest.setOrderSign(payInfo.getParamStr());
            orderRequest.sign("GetOrder", config.getGoAppKey());

            SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, tag, "init payInfoBean");

            // The body is serialized only after signing, so it includes whatever sign added to the
            // request.
            String requestBody = orderRequest.toJsonString();
            String url = "https://api.sdkvendor.example/interface_v2.php?c=IGoOrder&m=IGetOrderNumber";
            httpRequester.execute(this,url, requestBody, new PayOrderCallback(this));
              
        }
    }
	/**
	 * Returns from PayCardView, which onClick started with request code 100. Every result
	 * re-enables the confirm button that onClick disabled, so the user can try again after leaving
	 * the card screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		confirmButton.setEnabled(true);
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, tag,"onActivityResult:resultCode=" + resultCode +",requestCode=" +requestCode );
		// Only result code 20 carries card details. The CardAmount extra replaces the order
		// amount, so the amount shown follows the card PayCardView returned, not the original
		// PayInfo amount.
		if(resultCode == 20)
		{
			payBean.setCardType(data.getStringExtra("CardType"));
			payBean.setOrderAmount(data.getStringExtra("CardAmount"));
			payBean.setCardNumber(data.getStringExtra("CardNumber"));
			payBean.setCardPassword(data.getStringExtra("CardPass"));
			this.amountView.setText( payBean.getOrderAmount() + " 元");
			// Without an order id there is nothing to pay against, so the flow stops at a toast
			// and the user stays on this screen.
			if(payBean.getOrderId() !=null)
			{
				startActivity(new Intent(this, PayWebView.class));
				this.finish();
			}
			else
			{
				SdkUtils.showLongToast(this,"支付错误！支付订单未成功生成！请返回游戏重新请求！");
			}
		}
		
	}
	/**
	 * Compares the clicked view's id with ids resolved by name at click time. Back and close both
	 * ask for confirmation instead of leaving directly.
	 */
	@Override
	public void onClick(View v)
	{
		if (v.getId() == ResourceUtil.getViewId(this, "bun_back"))
		{
			this.showExitDialog();
		}
		else if (v.getId() == ResourceUtil.getViewId(this, "bun_close"))
		{
			this.showExitDialog();
		}
		else if (v.getId() == ResourceUtil.getViewId(this, "imageBun_alipay"))
		{	
			// The pay way is recorded on payBean first, and confirm later reads it back through
			// getType. The button highlight is only visual.
			payBean.setType(BuyOrder.TYPE_ALIPAY);
			this.selectPayWay(BuyOrder.TYPE_ALIPAY);
		}
		else if (v.getId() == ResourceUtil.getViewId(this, "imageBun_cftpay"))
		{
			payBean.setType(BuyOrder.TYPE_CFTPAY);
			this.selectPayWay(BuyOrder.TYPE_CFTPAY);
		}
		else if (v.getId() == ResourceUtil.getViewId(this, "imageBun_cardpay"))
		{
			payBean.setType(BuyOrder.TYPE_CARDPAY);
			this.selectPayWay(BuyOrder.TYPE_CARDPAY);
		}
		else if (v.getId() == ResourceUtil.getViewId(this, "bun_confirm"))
		{
			// Stored again before branching, so the cached order carries the chosen type whichever
			// branch follows.
			ObjectCache.getInstance().put("PayWebBean", payBean);
			int id = payBean.getType();
			// A type of 0 counts as no choice made, and the user is asked to pick a pay way.
			if(id == 0)
			{
				SdkUtils.showLongToast(this,"请选择支付方式");
			}
			else if(  id == BuyOrder.TYPE_CARDPAY)
			{
				// Disabled so that a second tap cannot open another card screen. onActivityResult
				// turns it back on.
				confirmButton.setEnabled(false);
				startActivityForResult( (new Intent(this, PayCardView.class) ),  100);
			}
			else 
			{
				// The other pay ways go straight to PayWebView, which builds its page address from
				// the cached order. This activity finishes, so leaving the web page does not
				// return here.
				if(payBean.getOrderId() !=null)
				{
					startActivity(new Intent(this, PayWebView.class));
					this.finish();
				}
				else
				{
					SdkUtils.showLongToast(this,"支付错误！支付订单未成功生成！请返回游戏重新请求！");
				}
			}
		}
	}

	/**
	 * Expects "ConfigBean", "Listener" and "PayInfo" in ObjectCache before launch. The product
	 * name, the amount with a yuan suffix and the description come from PayInfo. A fixed
	 * placeholder text is shown when the description is null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceUtil.getLayoutId(this, "gogame_activity_view_payinfo"));

		config = (SdkConfig) ObjectCache.getInstance().get("ConfigBean");
		listener = (ResultListener) ObjectCache.getInstance().get("Listener");
		payInfo = (PayInfo) ObjectCache.getInstance().get("PayInfo");

		productView = (TextView) findViewById(ResourceUtil.getViewId(this, "tv_product"));
		productView.setText(payInfo.getProductName());

		amountView = (TextView) findViewById(ResourceUtil.getViewId(this, "tv_amount"));
		amountView.setText((payInfo.getAmount()) + " 元");

		productMsgView = (TextView) findViewById(ResourceUtil.getViewId(this, "tv_product_msg"));
		if (payInfo.getProductMsg() == null)
			productMsgView.setText("暂无商品简介");
		else
			productMsgView.setText(payInfo.getProductMsg());

		backButton = (Button) findViewById(ResourceUtil.getViewId(this, "bun_back"));
		backButton.setOnClickListener(this);
		closeButton = (Button) findViewById(ResourceUtil.getViewId(this, "bun_close"));
		closeButton.setOnClickListener(this);
		confirmButton = (Button) findViewById(ResourceUtil.getViewId(this, "bun_confirm"));
		confirmButton.setOnClickListener(this);

		alipayButton = (ImageButton) findViewById(ResourceUtil.getViewId(this, "imageBun_alipay"));
		alipayButton.setOnClickListener(this);
		
		cftPayButton = (ImageButton) findViewById(ResourceUtil.getViewId(this,"imageBun_cftpay"));
		cftPayButton.setOnClickListener(this);
		/* 充值卡支付 */
		cardPayButton = (Button) findViewById(ResourceUtil.getViewId(this,"imageBun_cardpay"));
		cardPayButton.setOnClickListener(this);
		
		
		// A fresh order for each activity instance. It is seeded with the user id, the product
		// name and the amount converted with String.valueOf.
		payBean = new BuyOrder();
		if (payInfo != null) {
			payBean.setUserId(payInfo.getUserInfo().getUserId());
			payBean.setOrderName(payInfo.getProductName());
			payBean.setOrderAmount(String.valueOf(payInfo.getAmount()));
		}
		// Stored right away, so the cached order exists before any button is pressed.
		ObjectCache.getInstance().put("PayWebBean", payBean);

		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, tag, "PayView onCreate()");
	}

	@Override
	protected void onDestroy() {
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, tag, "PayView onDestroy()");
		super.onDestroy();
	}

	/**
	 * The back key is always consumed here. It opens the exit confirmation instead of finishing,
	 * and it also cancels a pending order request and hides its progress dialog.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			this.showExitDialog();
			
			if(httpRequester !=null)
			{
				this.httpRequester.cancel();
				ProgressDialogUtil.dismissProgressDialog(progressDialog);
			}
			
			return true;
		}
		

		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Fetches an order number only while none is known and no request has been started. Once
	 * startPayment has created httpRequester, later resumes, such as the return from PayCardView,
	 * send no second request.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (payBean.getOrderId() == null && httpRequester == null)
			startPayment();
	}
}
