package cn.welleno.sdk.common.callback;

import android.content.Context;

import cn.welleno.api.PayInfo;
import cn.welleno.api.ResultListener;
import cn.welleno.api.SDKCallBackListener;
import cn.welleno.api.UserInfo;

/**
 * SDK操作相关的方法
 */
public interface SdkActions {

    /**
     * 角色信息提交
     */
    void submitInfo(Context activity, UserInfo userInfo, SDKCallBackListener sdkCallBackListener);

    /**
     * 登录
     */
    void login(Context context, ResultListener callBackListener);

    /**
     * 支付
     */
    void pay(Context context, PayInfo payInfo, ResultListener callBackListener);
}
