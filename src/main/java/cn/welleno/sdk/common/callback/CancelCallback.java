/*
 * Callback contract with one no-argument method, onCancel, carrying no result data.
 */
package cn.welleno.sdk.common.callback;

public interface CancelCallback {
	public void onCancel();
}
