// Stand-in for the CC video SDK (com.bokecc.sdk.mobile), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.exception;

/** A failure of the SDK, with its error kind. */
public class DreamwinException extends Exception {
    private final ErrorCode errorCode;

    public DreamwinException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
