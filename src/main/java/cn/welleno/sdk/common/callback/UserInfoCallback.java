/*
 * Callback contract delivering a Context together with a UserInfo value.
 */
package cn.welleno.sdk.common.callback;

import android.content.Context;

import cn.welleno.api.UserInfo;

public interface UserInfoCallback {

    void onUserInfo(Context context, UserInfo info);
}
