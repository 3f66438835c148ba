/*
 * Shows the loading layout without a title bar and posts a FinishLoadingRunnable, built with this
 * activity, to run delayMillis (2000 ms) later on a Handler tied to the creating thread; onDestroy
 * only logs a debug line before the default teardown.
 */
package cn.welleno.sdk.gosdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import cn.welleno.sdk.gosdk.util.ResourceUtil;
import cn.welleno.sdk.gosdk.util.SdkUtils;

public class LoadingView extends Activity {

	private final int delayMillis = 2000;
	private static final String VIEW_TAG = "LoadingView";
	private static final String LOG_TAG = "GoGameSDK";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView( ResourceUtil.getLayoutId(this, "gogame_loading_view"));
		
		new Handler().postDelayed(new FinishLoadingRunnable(this), delayMillis);
	}

	@Override
	protected void onDestroy() {
		SdkUtils.logWhenDebugEnabled(SdkUtils.LOG_LEVEL_DEBUG, LOG_TAG, VIEW_TAG+"||onDestroy");
		super.onDestroy();
	}

}
