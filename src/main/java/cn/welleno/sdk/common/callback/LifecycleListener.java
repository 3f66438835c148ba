package cn.welleno.sdk.common.callback;

import android.content.Context;

/**
 * SDK生命周期提供给外部的回调
 */
public interface LifecycleListener {

	/**
	 * SDK初始化
	 */
	public void init(final Context context);

	/**
	 * SDK暂停
	 */
	public void pause(Context context);

	/**
	 * SDK退出
	 */
	public void destroy(final Context context);
}
