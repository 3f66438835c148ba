// Stand-in for the 5gwan multi-SDK, compile-only: nothing in the project can create the adapter that uses it.
package com.fivegwan.multisdk.api;

import android.os.Bundle;

public interface ResultListener {

	void onSuccess(Bundle bundle);

	void onFailture(int code, String msg);
}
