package cn.welleno.sdk.gosdk.task;

/**
 * Result callback for GoSdkTask; the handler reports every parsed response through onFailure.
 */
public interface TaskCallback
{
  void onError(int code, String msg);

  /**
   * Receives the server state code and message, including success codes.
   */
  void onFailure(int code, String msg);
}
