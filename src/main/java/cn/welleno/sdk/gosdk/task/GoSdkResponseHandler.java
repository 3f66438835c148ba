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
    // A null reply does nothing: no callback runs and the request stays set.
    if (paramString != null)
    {
      try
      {
        JSONObject localJSONObject = new JSONObject(paramString).getJSONObject("state");
        int i = localJSONObject.getInt("code");
        String str = localJSONObject.getString("msg");
        // Every parsed code, success included, goes to onFailure; onError is for network errors.
        this.callback.onFailure(i, str);
      }
      catch (JSONException localJSONException)
      {
        // Malformed JSON gets no callback.
        localJSONException.printStackTrace();
      }
      this.task.request = null;
    }
  }
}
