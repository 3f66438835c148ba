/*
 * Posts a pay request as JSON through HttpTask. PayResponseHandler turns state code 1 into
 * onSuccess with data.order_number, and anything else into onError.
 */
package cn.welleno.sdk.gosdk.task;

import android.content.Context;

import cn.welleno.sdk.common.net.HttpTask;
import cn.welleno.sdk.gosdk.util.SdkUtils;

public final class PayTask
{
  private static final String TAG = "GameSDK_Task";
  /**
   * Shared with PayResponseHandler, which sets it to null on response or cancel.
   */
  HttpTask request;

  private static PayTask create()
  {
    return new PayTask();
  }

  public final void execute(Context context, String url, String jsonData, PayCallback callback)
  {
    SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG, "PayInfoTask||doRequest,url=" + url);
    SdkUtils.logWhenSdkLogEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG, "PayInfoTask||doRequest,jsonData=" + jsonData);
    // Only one request runs at a time; a pending one is cancelled first
    if (this.request != null)
      this.request.cancel(true);
    this.request = new HttpTask(context);
    this.request.post(url, jsonData, new PayResponseHandler(this, callback));
  }

  public final boolean cancel()
  {
    // Returns false when no request is held, otherwise whatever HttpTask.cancel reports.
    return this.request != null ? this.request.cancel(true) : false;
  }
}
