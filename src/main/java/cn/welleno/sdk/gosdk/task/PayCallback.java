package cn.welleno.sdk.gosdk.task;

/**
 * Result callback for PayTask: the order number on success, or the code and message.
 */
public abstract interface PayCallback
{
  public abstract void onError(int paramInt, String paramString);

  public abstract void onSuccess(String paramString);
}
