package cn.welleno.sdk.gosdk.task;

import org.json.JSONException;
import org.json.JSONObject;

import cn.welleno.sdk.common.net.ResponseListener;

/**
 * Turns the state block of a reply into a TaskCallback call.
 */
final class GoSdkResponseHandler
  implements ResponseListener
{
  final GoSdkTask task;
  private final TaskCallback callback;

  GoSdkResponseHandler(GoSdkTask paramGoSdkTask, TaskCallback paramTaskCallback)
  {
    this.task = paramGoSdkTask;
    this.callback = paramTaskCallback;
  }

  @Override
  public final void onCancel()
  {
    // Clears the slot so the next execute or cancel does not touch a finished request.
    this.task.request = null;
  }

  @Override
  public final void onResponse(String paramString)
  {
    // A null reply is treated as a timeout and reported through onError.
    if (paramString != null)
    {
      try
      {
        JSONObject localJSONObject = new JSONObject(paramString).getJSONObject("state");
        int i = localJSONObject.getInt("code");
        String str = localJSONObject.getString("msg");
        // Every parsed code, success included, goes to onFailure; onError is for failed requests.
        this.callback.onFailure(i, str);
      }
      catch (JSONException localJSONException)
      {
        // Malformed JSON, such as the text "500" for a server error, is reported through onError.
        localJSONException.printStackTrace();
        this.callback.onError(500, "数据格式错误");
      }
    }
    else
    {
      this.callback.onError(503, "请求超时，请检查联网状态后重试！");
    }
    this.task.request = null;
  }
}
