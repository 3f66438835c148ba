// Stand-in for the 91 platform SDK, compile-only: nothing in the project can create the adapter that uses it.
package com.nd.commplatform;

public abstract class OnInitCompleteListener {

	public abstract void onComplete(int code);

	public void destroy() {
	}
}
