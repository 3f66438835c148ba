// Stand-in for the Anzhi user-center SDK: told when init has finished.
package com.anzhi.usercenter.sdk.inter;

public interface InitSDKCallback {

	void ininSdkCallcack();
}
