/*
 * Handles the platform login result. On success it reads the session id and UIN, and only when
 * both are non-empty does it mark the SDK logged in, show the floating toolbar through init and
 * start account activation against the game server. Codes -12, -102 and any other code are
 * reported to the game as failure 1000.
 */
package cn.welleno.sdk.ndplatform;

import android.text.TextUtils;

import cn.welleno.sdk.gosdk.util.ProgressDialogUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;

final class LoginProcessListener implements
        NdMiscCallbackListener.OnLoginProcessListener {
    final NdSdk owner;

    LoginProcessListener(NdSdk owner) {
        this.owner = owner;
    }

    /** 处理登录结果 */
    @Override
    public void finishLoginProcess(int resultCode) {
        // The dialog is closed before any branch runs, so it does not linger after a failure;
        // activateAccount opens a new one on success.
        ProgressDialogUtil.dismissProgressDialog(owner.progressDialog);
        switch (resultCode) {
        // 登录成功
        case 0: {
            String sessionId = NdCommplatform.getInstance()
                    .getSessionId();
            String uin = NdCommplatform.getInstance().getLoginUin();
            SdkUtils.logWhenDebugEnabled(
                    SdkUtils.LOG_LEVEL_DEBUG,
                    "GameSDK_91",
                    "91登录成功，获取SessionID="
                            + sessionId + ",UIN=" + uin);

            // With an empty session id or UIN only an error is logged and no callback fires, so
            // the game gets neither success nor failure.
            if (TextUtils.isEmpty(sessionId)
                    || TextUtils.isEmpty(uin)) {
                SdkUtils.logWhenDebugEnabled(
                        SdkUtils.LOG_LEVEL_ERROR,
                        "GameSDK_91", "sessionId Or Uin is null");

            } else {
                owner.loggedIn = true;
                owner.init(owner.context);

                owner.activateAccount(sessionId, uin);
            }
        }
            break;
        // 用户未完成登录
        case -12:
        {
            owner.resultListener.onFailture(1000,"用户未完成登录");

        }
            break;
        // 登录失败
        case -102:
        {
            owner.resultListener.onFailture(1000,"用户登录失败");

        }
            break;

        default: {
            owner.resultListener.onFailture(1000,"用户未完成登录");
        }
            break;
        }
    }

}
