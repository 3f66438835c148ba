/*
 * Adapts BFGameSDK to the SdkActions interface. Construction builds the game parameters from
 * SdkConfig and starts SDK init, and BaofengInitCallback then sets initialized, which login
 * requires. Login runs in two steps: the SDK login returns a ticket, and loginWithTicket resolves
 * it to a platform account through AccountLoginTask. Payment first creates a platform order
 * through PayOrderTask, and BaofengPayOrderCallback then opens the SDK payment. The context and
 * resultListener fields are package-visible because the callbacks read them.
 */
package cn.welleno.sdk.baofeng;

import android.content.Context;

import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.SdkConfig;
import cn.welleno.sdk.common.callback.SdkActions;
import cn.welleno.sdk.common.logout.AccountLoginTask;
import cn.welleno.sdk.common.logout.PayOrderTask;
import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.baofeng.game.sdk.BFGameSDK;
import com.baofeng.game.sdk.exception.BFCallbackListenerNullException;
import com.baofeng.game.sdk.type.BFOrientation;
import com.baofeng.game.sdk.vo.BFGameParamInfo;
import com.baofeng.game.sdk.vo.BFGamePayParamInfo;

public final class BaofengSdk implements SdkActions {

    public static final String LOG_TAG = "GameSDK_BF";

    private SdkConfig config;
    /**
     * Replaced on each login. The login result callback uses it for account storage and string
     * lookup.
     */
    Context context;
    /**
     * The game listener from the latest login call. All login callbacks report to it, so it must
     * be set before any of them fire.
     */
    ResultListener resultListener;
    /**
     * Set by BaofengInitCallback; login does nothing until it is true.
     */
    boolean initialized;
    private UserInfo userInfo;
    private PayOrderTask payHelper;
    private AccountLoginTask loginHelper;
    /**
     * Built by the first init and reused if init runs again.
     */
    private BFGameParamInfo gameParamInfo = null;

    private BaofengSdk(Context context, SdkConfig config) {
        this.context = context;
        this.config = config;
        // initialized turns true only after the SDK calls BaofengInitCallback with 1, and a login
        // made while it is false does nothing.
        init();
    }

    /**
     * 首次调用时根据配置生成参数，然后初始化暴风SDK
     */
    private void init() {

        if (gameParamInfo == null) {
            /**
             * 初始化设置参数
             */
            gameParamInfo = new BFGameParamInfo();

            //cp编号
            gameParamInfo.setCpId(Integer.valueOf(this.config.getCpId()));

            //cp密钥key
            gameParamInfo.setCpKey("123456");

            //游戏id
            gameParamInfo.setGameId(Integer.valueOf(this.config.getGameId()));

            //区ID
            gameParamInfo.setServerId(Integer.valueOf(this.config.getServerSeqNum()));

            //渠道id
            gameParamInfo.setChannelId(Integer.valueOf(this.config.getMerchantId()));

            //横竖屏设置
            if (this.config.isLandscape()) {
                gameParamInfo.setScreenOrientation(BFOrientation.HORIZONTAL);
            } else {
                gameParamInfo.setScreenOrientation(BFOrientation.VERTICAL);
            }
        }

        /**
         * 初始化当前游戏
         */
        try {
            BFGameSDK.defaultSDK().initSDK(this.context, gameParamInfo, new BaofengInitCallback(this));
        } catch (BFCallbackListenerNullException e) {
            // A null-listener failure is only logged, so initialized stays false and login stays
            // inert.
            SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, LOG_TAG, "BFGame SDK init Fail!Listener is Null!");
        }
    }


    /**
     * 创建订单成功后的调起支付流程
     */
    private void payWithOrder(Context context, PayInfo payInfo, String orderId, ResultListener listener) {
        try {
            BFGamePayParamInfo bfGamePayParamInfo = new BFGamePayParamInfo();
            //游戏订单号
            bfGamePayParamInfo.setCpBillNo(orderId);
            bfGamePayParamInfo.setExtra(orderId);
            //支付总价格
            bfGamePayParamInfo.setCpBillMoney(payInfo.getAmount());
            //支付结果通知地址
            bfGamePayParamInfo.setNotifyUrl("http://your_notify_url");

            BFGameSDK.defaultSDK().pay(context,
                    new BaofengPayCallback(this, orderId, listener),
                    bfGamePayParamInfo);
        } catch (BFCallbackListenerNullException e) {
            listener.onFailture(2005, "支付异常");
        }
    }

    @Override
    public void pay(Context context, PayInfo payInfo, ResultListener resultListener) {
        // The order task is created on the first payment and reused after that.
        if (this.payHelper == null)
            this.payHelper = new PayOrderTask();
        // pay does not check initialized. The order callback holds this call's context and
        // listener itself, so each payment reports to its own listener.
        this.payHelper.requestOrder(context, this.config, payInfo,
                new BaofengPayOrderCallback(this, resultListener, context, payInfo));
    }

    @Override
    public void login(Context context, ResultListener resultListener) {
        // Context and listener are stored before the init check, so they are replaced even when
        // login is skipped.
        this.context = context;
        this.resultListener = resultListener;
        if (initialized) {
            try {
                // If this throws, the exception is only printed and the game's listener gets no
                // result.
                BFGameSDK.defaultSDK().login(context, new BaofengLoginCallback(this));
            } catch (BFCallbackListenerNullException e) {
                e.printStackTrace();
            }
        }
    }

    public void loginWithTicket(String ticket) {
        if (this.loginHelper == null)
            this.loginHelper = new AccountLoginTask();
        // No member id is passed; only the ticket goes to the platform login request.
        this.loginHelper.requestLogin(this.context, this.config, ticket, null, new BaofengLoginResultCallback(this));
    }

    @Override
    public void submitInfo(Context context, UserInfo userInfo, SDKCallBackListener sdkCallBackListener) {

    }
}
