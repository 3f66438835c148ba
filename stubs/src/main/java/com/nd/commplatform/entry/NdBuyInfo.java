// Stand-in for the 91 platform SDK, compile-only: nothing in the project can create the adapter that uses it.
package com.nd.commplatform.entry;

public class NdBuyInfo {

	public void setSerial(String serial) {
	}

	public void setProductId(String productId) {
	}

	public void setProductName(String productName) {
	}

	public void setCount(int count) {
	}

	public void setProductPrice(double price) {
	}

	public void setPayDescription(String description) {
	}
}
