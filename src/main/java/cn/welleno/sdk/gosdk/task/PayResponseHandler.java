package cn.welleno.sdk.gosdk.task;

import org.json.JSONException;
import org.json.JSONObject;

import cn.welleno.sdk.common.net.ResponseListener;

/**
 * Turns the server reply into an order number or an error.
 */
final class PayResponseHandler
  implements ResponseListener
{
  final PayTask task;
  private final PayCallback callback;

  PayResponseHandler(PayTask task, PayCallback callback)
  {
    this.task = task;
    this.callback = callback;
  }

  @Override
  public final void onCancel()
  {
    // Cancelling is reported as success with a null order number, so callers must check for null.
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
        int code = state.getInt("code");
        // Code 1 means the order was created
        if (code == 1)
        {
          // Needs data.order_number; if it is missing, the JSONException is reported as an error.
          this.callback.onSuccess(result.getJSONObject("data").getString("order_number"));
        }
        else
        {
          this.callback.onError(code, state.getString("msg"));
        }
      }
      catch (JSONException e)
      {
        // Malformed JSON, such as the text "500" for a server error, is reported as an error.
        e.printStackTrace();
        this.callback.onError(500, "数据格式错误");
      }
    }
    else
    {
      // A null reply is treated as a timeout and reported as code 503.
      this.callback.onError(503, "请求超时，请检查联网状态后重试！");
    }
    this.task.request = null;
  }
}
