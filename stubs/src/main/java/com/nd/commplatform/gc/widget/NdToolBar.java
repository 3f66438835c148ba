// Stand-in for the 91 platform SDK, compile-only: nothing in the project can create the adapter that uses it.
package com.nd.commplatform.gc.widget;

import android.content.Context;

public class NdToolBar {

	public static NdToolBar create(Context context, int position) {
		return new NdToolBar();
	}

	public void show() {
	}

	public void hide() {
	}

	public void recycle() {
	}
}
