/*
 * Shows the payment page for the order prepared by PayView inside a WebView. onCreate reads the
 * BuyOrder stored under "PayWebBean" and builds the page address from it. When the order type is
 * TYPE_CARDPAY, it adds the card number, password and card type. The page loads with JavaScript
 * and zoom enabled under PayWebViewClient, after a cancellable progress dialog is shown. The close
 * button and the back key both open a confirmation dialog handled by PayWebConfirmListener instead
 * of leaving at once.
 */
package cn.welleno.sdk.gosdk.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import cn.welleno.api.ResultListener;
import cn.welleno.sdk.gosdk.model.BuyOrder;
import cn.welleno.sdk.gosdk.util.AlertUtil;
import cn.welleno.sdk.gosdk.util.ObjectCache;
import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;
import cn.welleno.sdk.gosdk.util.ResourceUtil;

public class PayWebView extends Activity implements View.OnClickListener
{
    private AlertDialog.Builder dialogBuilder;
    private WebView webView;
    private Button backButton, closeButton;
    private String url;
    BuyOrder payBean;
    ResultListener listener;
    ProgressDialog progressDialog;
    private static final String tag = "VendorLib";
    
    private void initWebView() {
        this.webView = ((WebView)findViewById(ResourceUtil.getViewId(this, "webView")));
        
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.webView.getSettings().setBuiltInZoomControls(true);//设置使支持缩放
       
        this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        
         this.webView.setWebViewClient(new PayWebViewClient(this));
         
         progressDialog = ProgressDialogUtil.showProgressDialog( this,
                  ResourceUtil.getStringId(this,"go_tip_pay_msg3"),
                                    new PayWebCancelListener(this));
    }
   
   

    private void showExitDialog()
    {
       AlertUtil.showConfirmDialog(this, ResourceUtil.getString(this,"app_label_pay"),
                  ResourceUtil.getString(this,"go_tip_pay_msg2"),
                                    new PayWebConfirmListener(this));
    }
    
    /**
     * Only the close button has this listener attached. The back button's label is cleared in
     * onCreate and it gets no click listener.
     */
    @Override
    public void onClick(View v)
    {
        if (v.getId() == ResourceUtil.getViewId(this, "bun_close"))
        {
            this.showExitDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(this,"gogame_activity_view_web"));

        this.listener = (ResultListener) ObjectCache.getInstance().get("Listener");
        this.payBean = ((BuyOrder)ObjectCache.getInstance()
                                                         .get("PayWebBean"));
        
        // The card branch passes the details that PayView copied from PayCardView's result. Every
        // other pay way builds the address from the order alone.
        if (this.payBean != null)
        {
            if (this.payBean.getType() == BuyOrder.TYPE_CARDPAY)//如果是2 说明用的是充值卡支付  
            {	  
                this.url = BuyOrder.buildUrlWithCard(this.payBean,
                                            this.payBean.getCardNumber(),
                                            this.payBean.getCardPassword(),
                                            this.payBean.getCardType());
            }
            else
                this.url = BuyOrder.buildUrl(this.payBean);
        }
        
        // Its label is cleared and no listener is attached, so only the close button and the back
        // key lead out of the page.
        this.backButton = ((Button)findViewById(ResourceUtil.getViewId(this, "bun_back")));
        this.backButton.setText("");
        this.closeButton = ((Button)findViewById(ResourceUtil.getViewId(this,"bun_close")));
        this.closeButton.setOnClickListener(this);
        
        this.webView = ((WebView)findViewById(ResourceUtil.getViewId(this, "webView")));
        
        // JavaScript is turned on for the payment page. Zoom controls and a high render priority
        // adjust how the page is shown.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.webView.getSettings().setBuiltInZoomControls(true);//设置使支持缩放
       
        this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        
         // The client is given this activity when it is constructed.
         this.webView.setWebViewClient(new PayWebViewClient(this));

         // Shown before loadUrl so that the dialog covers the first page load.
         // PayWebCancelListener handles the user cancelling it.
         progressDialog = ProgressDialogUtil.showProgressDialog( this,
                  ResourceUtil.getStringId(this,"go_tip_pay_msg3"),
                                    new PayWebCancelListener(this));
        this.webView.loadUrl(this.url);
    }

    /**
     * The back key never steps back through the WebView's history and never closes the screen
     * directly. It is consumed and leads to the same confirmation as the close button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	 if (keyCode == KeyEvent.KEYCODE_BACK)
         {
             this.showExitDialog();
             
             return true;
         }
         return super.onKeyDown(keyCode, event);
    }
}
