/*
 * Two-outcome callback contract whose success and failure carry no data.
 */
package cn.welleno.sdk.common.logout;

public interface SimpleCallback {
	void onSuccess();
	void onFailure();
}
