// Stand-in for the UC game SDK: thrown when a call cannot be made.
package cn.uc.gamesdk;

public class UCFloatButtonCreateException extends RuntimeException {

	public UCFloatButtonCreateException(String message) {
		super(message);
	}
}
