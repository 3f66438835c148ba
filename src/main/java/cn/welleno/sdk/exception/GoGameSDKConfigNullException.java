/*
 * Checked exception that adds nothing to Exception; its three constructors forward no detail, a
 * message or a cause.
 */
package cn.welleno.sdk.exception;

public class GoGameSDKConfigNullException extends Exception {

    private static final long serialVersionUID = 1L;

    public GoGameSDKConfigNullException() {
        super();
    }

    public GoGameSDKConfigNullException(String message) {
        super(message);
    }

    public GoGameSDKConfigNullException(Throwable cause) {
        super(cause);
    }

}
