/*
 * Used by the dialog that logout shows when no one is logged in; any callback reports failure
 * 2008, ignoring the code and message.
 */
package cn.welleno.api;

/**
 * 退出对话框的回调<br>
 * 主要负责通知接入者退出失败
 */
final class LogoutFailureCallback implements SDKCallBackListener{
	final GoGameSDK sdk;
	
	private final ResultListener listener;
	
	LogoutFailureCallback(GoGameSDK sdk, ResultListener listener) {
		this.sdk=sdk;
		this.listener=listener;
	}
	
	@Override
	public final void onCallBack(int code, String msg) {
		this.listener.onFailture(2008,"用户退出异常");
	}	
}
