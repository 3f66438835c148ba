/*
 * Called by NetErrorDialog's reload button, just before the dialog is dismissed.
 */
package cn.welleno.sdk.gosdk.dialog;

public interface RetryListener
{
  void onRetry();
}
