// Stand-in for the CC video SDK (com.bokecc.sdk.mobile), not served by any registry: only the members this app calls.
package com.bokecc.sdk.mobile.exception;

/** The SDK's error kinds; Value() is the number a failure message carries. */
public enum ErrorCode {
    INVALID_REQUEST(101),
    NETWORK_ERROR(102),
    PROCESS_FAIL(104);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int Value() {
        return value;
    }
}
