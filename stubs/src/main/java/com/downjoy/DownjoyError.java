// Stand-in for the Downjoy game SDK: an error the platform reports.
package com.downjoy;

public class DownjoyError {

	private final int mErrorCode;
	private final String mErrorMessage;

	public DownjoyError(int errorCode, String errorMessage) {
		this.mErrorCode = errorCode;
		this.mErrorMessage = errorMessage;
	}

	public int getMErrorCode() {
		return mErrorCode;
	}

	public String getMErrorMessage() {
		return mErrorMessage;
	}
}
