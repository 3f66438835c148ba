/*
 * Receives a pay request's result: an order number, or an error code and message.
 */
package cn.welleno.sdk.gosdk.task;

public interface PayCallback
{
  void onError(int code, String msg);

  void onSuccess(String orderNumber);
}
