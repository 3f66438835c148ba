package cn.welleno.sdk.common.callback;

import cn.welleno.api.SDKCallBackListener;

/**
 * 监听器的注册
 */
public interface ListenerRegistrar {

    /**
     * 注册监听器
     */
    void register(SDKCallBackListener callBackListener);
}
