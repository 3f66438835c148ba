/*
 * Exposes the SDK's lowercase hex MD5, optionally upper-cased.
 */
package com.gardenia.util;

import cn.welleno.sdk.gosdk.util.SdkUtils;

public class MD5 {

	public static String digest(String src) {
		return digest(src, false);
	}

	public static String digest(String src, boolean upperCase) {
		String hex = SdkUtils.md5(src);
		return upperCase ? hex.toUpperCase() : hex;
	}
}
