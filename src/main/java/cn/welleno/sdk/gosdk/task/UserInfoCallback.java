/*
 * Receives a user-info request's result: a parsed account, or a failure message.
 */
package cn.welleno.sdk.gosdk.task;

import cn.welleno.sdk.gosdk.model.AccountRequest;

public interface UserInfoCallback
{
  void onFailure(String msg);

  void onSuccess(AccountRequest account);
}
