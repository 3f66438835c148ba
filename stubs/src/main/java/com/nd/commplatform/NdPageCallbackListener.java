// Stand-in for the 91 platform SDK, compile-only: nothing in the project can create the adapter that uses it.
package com.nd.commplatform;

import android.content.Context;

public class NdPageCallbackListener {

	public abstract static class OnExitCompleteListener {
		public OnExitCompleteListener(Context context) {
		}

		public abstract void onComplete();
	}

	public abstract static class OnPauseCompleteListener {
		public OnPauseCompleteListener(Context context) {
		}

		public abstract void onComplete();
	}
}
