package cn.welleno.sdk.common.net;

/**
 * Http请求监听接口。
 */
public interface ResponseListener {
    
    /**
     * 请求结束后回调。
     * @param response 网络请求返回的字符串数据，失败时为null
     */
    void onResponse(String response);

    /**
     * 请求被取消。
     */
    void onCancel();

}
