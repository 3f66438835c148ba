/*
 * An activity for entering a prepaid card. The user picks a card type and a face value from button
 * rows, or types the value, then enters the card number and password. The button rows get
 * PayCardSelectListener and PayAmountSelectListener, while checkCardSelection reads the public
 * cardType and cardAmount fields. A valid confirm returns the four values with result code 20 and
 * closes. Back closes without setting a result.
 */
package cn.welleno.sdk.gosdk.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

public class PayCardView extends Activity implements OnClickListener{

	private final static String logTag = "GoGameSDK";

	/**
	 * The array sizes must match the resource-name arrays below, because the binding loops index
	 * those arrays by these lengths.
	 */
	Button[] cardBun = new Button[4];//支付卡类型
	Button[] cardAmountBun = new Button[6];//支付卡面值

	private Button backBtn;        //返回键

	private Button btnClose;        //关闭按钮

	private Button confirmBtn;        //确认按钮

	private EditText etCardNumber;    //支付卡号码
	private EditText etCardPass;    //支付卡密码

	/**
	 * Despite its name, this field is bound to the typed face-value view "et_card_amount", which
	 * checkCardSelection falls back to.
	 */
	private EditText et_card_pass;
	/**
	 * The entries line up by position with cardTypeBuns, as the note below shows for the buttons.
	 */
	public final String[] cardTypes = {"SZX", "UNICOM", "TELECOM", "JUNNET"};
	//bun_mobile: 神州行卡, bun_unicom:联通一卡通,bun_telecom:电信卡,bun_jwcard:骏网一卡通
	private String[] cardTypeBuns = {"Bun_mobile", "Bun_unicom", "Bun_telecom", "Bun_jwcard"};
	public  final String[] cardAmouts = {"10", "20", "30", "50", "100", "200"};
	private String[] cardAmoutBuns = {"Bun_10", "Bun_20", "Bun_30", "Bun_50", "Bun_100", "Bun_200"};

	public String cardType;
	public String cardAmount;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceUtil.getLayoutId(PayCardView.this, "gogame_activity_view_cardinfo"));

		//充值卡信息
		etCardNumber = (EditText) findViewById(ResourceUtil.getViewId(
				PayCardView.this, "et_card_number"));
		etCardPass = (EditText) findViewById(ResourceUtil.getViewId(
				PayCardView.this, "et_card_pass"));
		et_card_pass = (EditText) findViewById(ResourceUtil.getViewId(
				PayCardView.this,"et_card_amount"));
		backBtn = (Button) findViewById(ResourceUtil.getViewId(PayCardView.this,"bun_back"));
		backBtn.setOnClickListener(this);
	
		
		btnClose = (Button) findViewById(ResourceUtil.getViewId(PayCardView.this,"bun_close"));
		// The close button only has its text cleared and is not given a click listener.
		btnClose.setText("");
		confirmBtn = (Button) findViewById(ResourceUtil.getViewId(PayCardView.this,"bun_card_confirm"));
		confirmBtn.setOnClickListener(this);



		for(int i=0;i<cardBun.length;i++){
			cardBun[i] = (Button) findViewById(ResourceUtil.getViewId(PayCardView.this, cardTypeBuns[i]));
		    cardBun[i].setOnClickListener(new PayCardSelectListener(PayCardView.this));
		}

		for(int i=0;i<cardAmountBun.length;i++){
			cardAmountBun[i] = (Button) findViewById(ResourceUtil.getViewId(PayCardView.this, cardAmoutBuns[i]));
			cardAmountBun[i].setOnClickListener(new PayAmountSelectListener(PayCardView.this));
		}

	}

	/**
	 * Requires a card type, plus an amount chosen by button or typed in. For example, type "SZX"
	 * with no button amount and "15" typed gives cardAmount "15", clears every amount button's
	 * selected state and returns true. The typed value then stays in cardAmount for later
	 * confirms.
	 */
	private boolean checkCardSelection() {
		//验证
		boolean ret = false;
		if(cardType!=null){//卡的类型不为空
			if(cardAmount!=null){//卡的面值不为空
				ret = true;
			}else{//卡的面值为空
				//充值金额
				String cardAmountStr = et_card_pass.getText().toString().trim();
				if(cardAmountStr!=null&&!cardAmountStr.equals("")){
					cardAmount = cardAmountStr;//赋值
					//清空button的选中状态
					for(int i=0;i<cardAmountBun.length;i++){
						//重置按钮状态
						cardAmountBun[i].setSelected(false);
					}
					ret = true;

				}else{
					SdkUtils.showLongToast(PayCardView.this, "请选择或者输入充值卡面额,面额一定要和您输入的充值卡对应，否则将导致充值失败");
				}
			}
		}else{
			SdkUtils.showLongToast(PayCardView.this, "请选择充值卡类型");
		}
		return ret;
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==ResourceUtil.getViewId(PayCardView.this, "bun_back")){//返回按钮
			finish();
		}
		else if(v.getId()==ResourceUtil.getViewId(PayCardView.this, "bun_card_confirm")){//确定按钮
			boolean ret = checkCardSelection();
			if(ret){
				// The button is disabled while the entries are checked, and both branches below
				// turn it back on.
				confirmBtn.setEnabled(false);
				SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, logTag, "CardType="+cardType+",CardAmount="+cardAmount);
				String cardNumber = etCardNumber.getText().toString().trim();
    			String cardPass = etCardPass.getText().toString().trim();    			
    			if(!cardNumber.equals("")&&!cardPass.equals("")){//卡号和密码均已填写
					Intent data=new Intent();   
					//通过Intent对象返回结果，结果返回码为20
					data.putExtra("CardType", cardType);  
					data.putExtra("CardAmount",cardAmount );  
					data.putExtra("CardNumber", cardNumber);
					data.putExtra("CardPass", cardPass);
					// The caller receives result code 20, with the extras "CardType",
					// "CardAmount", "CardNumber" and "CardPass".
					PayCardView.this.setResult(20, data);
					//恢复确认按钮
					confirmBtn.setEnabled(true);
					finish();
    			}else{//卡号或者密码未填写
    				confirmBtn.setEnabled(true);
    				// The card number is checked first, so when both are blank only the number
    				// message appears.
    				if(cardNumber.equals("")){
    					SdkUtils.showLongToast(PayCardView.this, "请输入充值卡卡号");
	    			}else if(cardPass.equals("")){
						SdkUtils.showLongToast(PayCardView.this, "请输入充值卡密码");
					}
    			}
			}
		}
	}

}
