/*
 * Posts JSON to a URL through HttpTask and routes the reply to GoSdkResponseHandler. That handler
 * passes the parsed state code and message, or an error, to the TaskCallback and then clears the
 * request field.
 */
package cn.welleno.sdk.gosdk.task;

import android.content.Context;

import cn.welleno.sdk.common.net.HttpTask;
import cn.welleno.sdk.gosdk.util.SdkUtils;

public final class GoSdkTask
{
  private static final String TAG = "GameSDK_Task";
  private Context context;
  /**
   * Set by execute and reset to null by the response handler when the request ends or is
   * cancelled.
   */
  HttpTask request;

  private static GoSdkTask create()
  {
    return new GoSdkTask();
  }

  public final void execute(Context context, String url, String jsonData, TaskCallback callback)
  {
    this.context = context;
    SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG, "GoSDKTask||doRequest,url=" + url);
    SdkUtils.logWhenSdkLogEnabled(SdkUtils.LOG_LEVEL_DEBUG, TAG, "GoSDKTask||doRequest,jsonData=" + jsonData);
    // Only one request runs at a time; a pending one is cancelled first
    if (this.request != null)
      this.request.cancel(true);
    this.request = new HttpTask(context);
    this.request.post(url, jsonData, new GoSdkResponseHandler(this, callback));
  }

  public final boolean cancel()
  {
    return this.request != null ? this.request.cancel(true) : false;
  }
}
