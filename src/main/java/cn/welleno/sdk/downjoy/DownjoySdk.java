/*
 * Adapts the Downjoy SDK to the SdkActions and LifecycleListener interfaces. Construction creates
 * the Downjoy instance and opens its member center. Login opens the Downjoy dialog, and
 * loginWithToken then resolves its token through AccountLoginTask. Payment creates a platform
 * order through PayOrderTask before openPayment shows the Downjoy payment dialog. submitInfo shows
 * a confirmation dialog that leads to logout. The package-visible context and resultListener
 * fields are shared with the callbacks.
 */
package cn.welleno.sdk.downjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.SdkConfig;
import cn.welleno.sdk.common.callback.LifecycleListener;
import cn.welleno.sdk.common.callback.SdkActions;
import cn.welleno.sdk.common.logout.AccountLoginTask;
import cn.welleno.sdk.common.logout.PayOrderTask;
import cn.welleno.sdk.gosdk.dialog.LogoutDialog;

import com.downjoy.Downjoy;

public final class DownjoySdk implements SdkActions, LifecycleListener {

    public final static String LOG_TAG = "GameSDK_DCN";
    private SdkConfig config;
    private Downjoy downjoy;
    /**
     * Updated by pay and login. loginWithToken and openPayment use whichever value was set last.
     */
    Context context;
    ResultListener resultListener;
    private String pendingToken;
    private PayOrderTask payHelper;
    private AccountLoginTask loginHelper;

    public DownjoySdk(Context context, SdkConfig config) {
        this.config = config;
        this.context = context;
        // The Downjoy instance is created at construction, so login and logout can use it without
        // a null check.
        this.downjoy = Downjoy.getInstance(this.context,
                config.getMerchantId(),
                config.getAppId(),
                config.getServerSeqNum(),
                config.getAppKey());

        downjoy.showDownjoyIconAfterLogined(true);
        downjoy.openMemberCenterDialog(this.context, new DownjoyMemberCenterCallback(this));
        downjoy.setInitLocation(7);
    }

    private void initDownjoy() {
        this.downjoy = Downjoy.getInstance(this.context,
                config.getMerchantId(),
                config.getAppId(),
                config.getServerSeqNum(),
                config.getAppKey());

        downjoy.showDownjoyIconAfterLogined(true);
        downjoy.openMemberCenterDialog(this.context, new DownjoyMemberCenterCallback(this));
        downjoy.setInitLocation(7);
    }

    @Override
    public void init(Context context) {
        if (downjoy != null) {
            // The context is cast to Activity, so a non-Activity context throws ClassCastException
            // here.
            downjoy.resume((Activity) context);
        }
    }

    @Override
    public void pause(Context context) {
        if (downjoy != null) {
            downjoy.pause();
        }
    }

    @Override
    public void destroy(Context context) {
        if (downjoy != null) {
            downjoy.destroy();
        }
    }

    @Override
    public void pay(Context context, PayInfo payInfo, ResultListener resultListener) {
        // Storing the context lets openPayment, called later from the order callback, show its
        // dialog with it.
        this.context = context;
        if (this.payHelper == null)
            this.payHelper = new PayOrderTask();
        this.payHelper.requestOrder(context, this.config, payInfo,
                new DownjoyPayOrderCallback(this, resultListener, context, payInfo));
    }

    @Override
    public void login(Context context, ResultListener resultListener) {
        // The listener is saved before the dialog opens because the login callbacks read it from
        // this object.
        this.resultListener = resultListener;
        this.context = context;
        downjoy.openLoginDialog(context, new DownjoyLoginCallback(this));
    }

    public void loginWithToken(String token, String memberId) {
        if (this.loginHelper == null)
            this.loginHelper = new AccountLoginTask();
        // The token and member id from the Downjoy dialog both go into the platform login request.
        this.loginHelper.requestLogin(context, this.config, token, memberId, new DownjoyLoginResultCallback(this));
    }

    public void logout(Context context, SDKCallBackListener listener) {
        downjoy.logout(context, new DownjoyLogoutCallback(this, listener));
    }

    @Override
    public void submitInfo(Context context, UserInfo userInfo, SDKCallBackListener listener) {
        // userInfo is not used; this method only shows the logout confirmation, carrying the given
        // listener.
        LogoutDialog logoutDialog = new LogoutDialog(context, new DownjoyLogoutDialogCallback(this, context, listener));
        //弹出确认框，回调中执行登出
        logoutDialog.show();
    }

    public void openPayment(PayInfo payInfo, String orderId, Bundle bundle, ResultListener resultListener) {
        // A null order id opens no dialog and tells the listener nothing.
        if (orderId != null) {
            // The dialog takes the amount as a float, obtained with floatValue on the PayInfo
            // amount.
            this.downjoy.openPaymentDialog(context, payInfo.getAmount().floatValue(),
                    payInfo.getProductName(), orderId,
                    new DownjoyPayCallback(this, resultListener, bundle));
        }
    }

}
