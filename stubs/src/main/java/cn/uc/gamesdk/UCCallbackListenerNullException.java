// Stand-in for the UC game SDK: thrown when a call cannot be made.
package cn.uc.gamesdk;

public class UCCallbackListenerNullException extends RuntimeException {

	public UCCallbackListenerNullException(String message) {
		super(message);
	}
}
