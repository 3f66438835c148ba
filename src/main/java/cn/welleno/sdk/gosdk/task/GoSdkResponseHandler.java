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

  GoSdkResponseHandler(GoSdkTask task, TaskCallback callback)
  {
    this.task = task;
    this.callback = callback;
  }

  @Override
  public final void onCancel()
  {
    // Clears the slot so the next execute or cancel does not touch a finished request.
    this.task.request = null;
  }

  @Override
  public final void onResponse(String response)
  {
    // A null reply is treated as a timeout and reported through onError.
    if (response != null)
    {
      try
      {
        JSONObject state = new JSONObject(response).getJSONObject("state");
        int code = state.getInt("code");
        String msg = state.getString("msg");
        // Every parsed code, success included, goes to onFailure; onError is for failed requests.
        this.callback.onFailure(code, msg);
      }
      catch (JSONException e)
      {
        // Malformed JSON, such as the text "500" for a server error, is reported through onError.
        e.printStackTrace();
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
