package cn.welleno.sdk.gosdk.task;

/**
 * Result callback for GoSdkTask; the handler shown reports every parsed response through onError.
 */
public abstract interface TaskCallback
{
  /**
   * Receives the server state code and message, including success codes.
   */
  public abstract void onError(int paramInt, String paramString);

  public abstract void onFailure(int paramInt, String paramString);
}
