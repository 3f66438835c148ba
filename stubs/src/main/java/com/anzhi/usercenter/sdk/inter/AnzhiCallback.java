// Stand-in for the Anzhi user-center SDK: the callback the user center answers with a JSON string.
package com.anzhi.usercenter.sdk.inter;

import com.anzhi.usercenter.sdk.item.CPInfo;

public interface AnzhiCallback {

	void onCallback(CPInfo cpInfo, String result);
}
