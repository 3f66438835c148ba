package cn.welleno.sdk.gosdk.task;

/**
 * Result callback for GoSdkTask; the handler reports every parsed response through onFailure.
 */
public abstract interface TaskCallback
{
  public abstract void onError(int paramInt, String paramString);

  /**
   * Receives the server state code and message, including success codes.
   */
  public abstract void onFailure(int paramInt, String paramString);
}
