// Stand-in for the Anzhi user-center SDK: told when the player presses back in the user center.
package com.anzhi.usercenter.sdk.inter;

public interface KeybackCall {

	void KeybackCall(String st);
}
