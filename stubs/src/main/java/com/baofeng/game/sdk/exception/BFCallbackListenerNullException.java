// Stand-in for the Baofeng game SDK, compile-only: nothing in the project can create the adapter that uses it.
package com.baofeng.game.sdk.exception;

public class BFCallbackListenerNullException extends RuntimeException {
}
