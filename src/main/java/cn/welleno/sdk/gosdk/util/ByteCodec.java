package cn.welleno.sdk.gosdk.util;

/**
 * The codec that hides sdk.properties values is not part of this project: decoding is
 * refused, so SdkConfig falls back to the plain values it holds.
 */
public final class ByteCodec {

	/**
	 * This always throws. Any caller that does not catch UnsupportedOperationException fails here.
	 */
	public static byte[] decode(String str) {
		throw new UnsupportedOperationException("encoded values are not supported");
	}

	public static String encode(byte[] bytes) {
		throw new UnsupportedOperationException("encoded values are not supported");
	}
}
