/*
 * Checked exception with no state of its own; each constructor forwards nothing, a message or a
 * cause to Exception.
 */
package cn.welleno.sdk.exception;

public class GoGameSDKResultListenerNullException extends Exception {

    private static final long serialVersionUID = 1L;

    public GoGameSDKResultListenerNullException() {
        super();
    }

    public GoGameSDKResultListenerNullException(String message) {
        super(message);
    }

    public GoGameSDKResultListenerNullException(Throwable cause) {
        super(cause);
    }

}
