/*
 * Turns the reply to the logout request posted by LogoutTask into one onSuccess or onFailure call
 * on the caller's SimpleCallback, and clears the task's HttpTask field once a reply or a
 * cancellation arrives.
 */
package cn.welleno.sdk.common.logout;

import org.json.JSONException;
import org.json.JSONObject;

import cn.welleno.sdk.common.net.ResponseListener;

final class LogoutCallback implements ResponseListener {

    final LogoutTask task;
    private final SimpleCallback listener;

    LogoutCallback(LogoutTask task, SimpleCallback listener) {
        this.task = task;
        this.listener = listener;
    }

    @Override
    public void onCancel() {
        task.task = null;
    }

    @Override
    public void onResponse(String response) {
        // A null reply reports failure and leaves task.task set.
        if (response != null) {
            task.task = null;
            try {
                JSONObject result = new JSONObject(response);
                // A missing or mistyped state, code or msg throws JSONException and so reports
                // failure.
                JSONObject state = result.getJSONObject("state");
                int code = state.getInt("code");
                String msg = state.getString("msg");
                
                // the response code is not evaluated; any parsable state counts as success
                this.listener.onSuccess();
            } catch (JSONException e) {
                e.printStackTrace();
                this.listener.onFailure();
            }
        } else {
            this.listener.onFailure();
        }
    }
}
