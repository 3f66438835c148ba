package cn.welleno.sdk.gosdk.task;

import org.json.JSONException;
import org.json.JSONObject;

import cn.welleno.sdk.common.net.ResponseListener;
import cn.welleno.sdk.gosdk.model.AccountRequest;

/**
 * Turns the server reply into an AccountRequest or a failure message.
 */
final class UserInfoResponseHandler
  implements ResponseListener
{
  final UserInfoTask task;
  private final UserInfoCallback callback;

  UserInfoResponseHandler(UserInfoTask task, UserInfoCallback callback)
  {
    this.task = task;
    this.callback = callback;
  }

  @Override
  public final void onCancel()
  {
    // Cancelling is reported as success with a null account, so callers must check for null.
    this.callback.onSuccess(null);
    this.task.request = null;
  }

  @Override
  public final void onResponse(String response)
  {
    if (response != null)
    {
      try
      {
        JSONObject result = new JSONObject(response);
        JSONObject state = result.getJSONObject("state");
        // Code 1 means the user data is present
        if (state.getInt("code") == 1)
        {
          // Parses the data object; a JSONException from it is reported as a failure below.
          this.callback.onSuccess(AccountRequest.parse(result.getJSONObject("data")));
        }
        else
        {
          this.callback.onFailure(state.getString("msg"));
        }
      }
      catch (JSONException e)
      {
        // Malformed JSON, such as the text "500" for a server error, is reported as a failure.
        e.printStackTrace();
        this.callback.onFailure("数据格式错误");
      }
    }
    else
    {
      // A null reply is treated as a timeout.
      this.callback.onFailure("请求超时，请检查联网状态后重试！");
    }
    // Always cleared, so a later cancel returns false.
    this.task.request = null;
  }
}
