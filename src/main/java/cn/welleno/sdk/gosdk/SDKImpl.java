/*
 * Routes SDK calls. Login and pay hand their listener and data to activities through ObjectCache,
 * and user info is submitted through SubmitInfoTask, whose game-center reply feeds a floating
 * view. GameCenterCallback writes floatingView and gameCenterInfo directly, while init, pause and
 * destroy show, hide and drop that view in step with the host's lifecycle.
 */
package cn.welleno.sdk.gosdk;

import android.content.Context;
import android.content.Intent;

import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;
import cn.welleno.sdk.common.SdkConfig;
import cn.welleno.sdk.common.callback.LifecycleListener;
import cn.welleno.sdk.common.callback.SdkActions;
import cn.welleno.sdk.common.callback.UserInfoCallback;
import cn.welleno.sdk.common.logout.SubmitInfoTask;
import cn.welleno.sdk.gosdk.dialog.LogoutDialog;
import cn.welleno.sdk.gosdk.model.GameCenterInfo;
import cn.welleno.sdk.gosdk.util.ObjectCache;
import cn.welleno.sdk.gosdk.view.FloatViewManager;
import cn.welleno.sdk.gosdk.view.LoginView;
import cn.welleno.sdk.gosdk.view.PayView;

/**
 * SDK实现
 * 
 */
public final class SDKImpl implements UserInfoCallback, SdkActions, LifecycleListener {

    private final String TAG = "GoGameSDK";
    FloatViewManager floatingView;
    
    GameCenterInfo gameCenterInfo;
    /**
     * True while the floating view is on screen; it keeps init from showing the view twice and is
     * reset by pause.
     */
    private boolean viewShown;

    private SdkConfig config;
    private SubmitInfoTask userTask;

    public SDKImpl(SdkConfig config) {
        this.config = config;
        // Other components read the config from ObjectCache under the key "ConfigBean".
        ObjectCache.getInstance().put("ConfigBean", config);
    }

    @Override
    public synchronized void init(Context context) {
        if (floatingView != null && !viewShown) {
            floatingView.show(context);
            viewShown = true;
        }
    }

    @Override
    public void pay(Context context, PayInfo payInfo, ResultListener listener) {
        // Both pay and login store under "Listener", so the listener from the most recent call
        // replaces the earlier one.
        ObjectCache.getInstance().put("Listener", listener);
        ObjectCache.getInstance().put("PayInfo", payInfo);
        
        context.startActivity(new Intent(context, PayView.class));
    }

    @Override
    public void login(Context context, ResultListener loginListener) {
        ObjectCache.getInstance().put("Listener", loginListener);
        context.startActivity(new Intent(context, LoginView.class));
    }
    
    @Override
    public void onUserInfo(Context context, UserInfo info) {
        // One SubmitInfoTask is created on first use and reused for every later submission.
        if (userTask == null) {
            userTask = new SubmitInfoTask();
        }
        userTask.submit(context, info, config, new GameCenterCallback(this, context));
    }
    
    @Override
    public void submitInfo(Context context, UserInfo info, SDKCallBackListener listener) {
        LogoutDialog dialog = new LogoutDialog(context, listener);
        dialog.show();
    }

    @Override
    public void pause(Context context) {
        if (floatingView != null) {
            floatingView.saveAndClose(context);
            viewShown = false;
        }
    }
    
    @Override
    public void destroy(Context context) {
        // Only the cached info and the view are dropped; the gameCenterInfo field stays until the
        // next reply.
        ObjectCache.getInstance().remove("GameCenterInfo");
        floatingView = null;
    }

}
