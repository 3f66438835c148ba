/*
 * Handles the game-center info fetched after user info is submitted. It stores the info on
 * SDKImpl, creates and shows the floating view when isShow is 1, and opens a notice dialog when
 * isShowNotice is 1. A failure is only logged.
 */
package cn.welleno.sdk.gosdk;

import android.content.Context;

import cn.welleno.sdk.common.logout.SubmitCallback;
import cn.welleno.sdk.gosdk.dialog.WebDialog;
import cn.welleno.sdk.gosdk.model.GameCenterInfo;
import cn.welleno.sdk.gosdk.util.SdkUtils;
import cn.welleno.sdk.gosdk.view.FloatViewManager;

final class GameCenterCallback implements SubmitCallback {

    final SDKImpl sdk;
    private final Context context;
    
    GameCenterCallback(SDKImpl sdk, Context ctx) {
        this.sdk = sdk;
        this.context = ctx;
    }
    
    @Override
    public void onFailure() {
        SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_ERROR, "GoGameSDK", "get GameCenterInfo fail");
    }

    @Override
    public void onSuccess(GameCenterInfo gameCenterInfo) {
        // A null result is ignored without logging.
        if (gameCenterInfo != null) {
            SdkUtils.logWhenSdkLogEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GoGameSDK", "gameInfo is null?"
                    + (sdk.gameCenterInfo == null));
            SdkUtils.logWhenSdkLogEnabled(SdkUtils.LOG_LEVEL_DEBUG, "GoGameSDK",
                    gameCenterInfo.toString());
            sdk.gameCenterInfo = gameCenterInfo;
            if (sdk.gameCenterInfo.getIsShow() == 1) {
                // The floating view is built once and then reused; init shows it only if it is not
                // already on screen.
                if (sdk.floatingView == null) {
                    sdk.floatingView = new FloatViewManager(context, sdk.gameCenterInfo);
                }
                sdk.init(context);
            }
            
            // The notice dialog opens on every successful reply that has this flag set, whatever
            // the value of isShow.
            if (sdk.gameCenterInfo.getIsShowNotice() == 1) {
                WebDialog dialog = new WebDialog(context, sdk.gameCenterInfo.getNoticeUrl(), sdk.gameCenterInfo.getNoticeTitle());
                dialog.show();
            }
        }
    }

}
