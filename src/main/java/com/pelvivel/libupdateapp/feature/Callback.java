package com.pelvivel.libupdateapp.feature;

/** The answer of the update library's dialogs: 1 for confirm, 0 for cancel. */
public interface Callback {
    void callback(int value);
}
