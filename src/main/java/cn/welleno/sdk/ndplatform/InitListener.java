/*
 * Receives the platform's init result and drives the next login step. On success it marks NdSdk as
 * initialized and starts the platform login with the shared login listener. On failure it reports
 * code 1000 to the game and closes the progress dialog that login() opened.
 */
package cn.welleno.sdk.ndplatform;

import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.OnInitCompleteListener;

/**
 * 91初始化监听器
 * 
 */
final class InitListener extends
        OnInitCompleteListener {
    final NdSdk owner;

    InitListener(NdSdk owner) {
        this.owner = owner;
    }

    /** 处理初始化结果 */
    @Override
    public void onComplete(int resultCode) {
        switch (resultCode) {
        // 初始化成功
        case 0: {
            // Lets later login() calls skip ndInit and go straight to ndLogin.
            owner.initialized = true;
            // 调用登录接口
            NdCommplatform.getInstance().ndLogin(owner.context,
                    owner.loginListener);
        }
            break;
        // 初始化失败
        case 1: {
            owner.resultListener.onFailture(1000,"用户未完成登录");
            ProgressDialogUtil.dismissProgressDialog(owner.progressDialog);
            SdkUtils.showLongToast(owner.context, "91初始化问题，强行关闭");

        }
            break;
        // 其它结果不处理
        default:
            break;
        }
    }
}
