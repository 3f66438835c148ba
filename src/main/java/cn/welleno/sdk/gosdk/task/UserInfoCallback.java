package cn.welleno.sdk.gosdk.task;

import cn.welleno.sdk.gosdk.model.AccountRequest;

/**
 * Result callback for UserInfoTask: the parsed account, or a failure message.
 */
public abstract interface UserInfoCallback
{
  public abstract void onFailure(String paramString);

  /**
   * Also receives null when the request is cancelled.
   */
  public abstract void onSuccess(AccountRequest paramAccountRequest);
}
