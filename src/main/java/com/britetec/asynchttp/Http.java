package com.britetec.asynchttp;

/**
 * The library's shared HTTP client, one per process (ListenActivity takes it with getInstance()).
 */
public class Http {

    private static Http instance;

    private Http() {
    }

    public static synchronized Http getInstance() {
        if (instance == null) {
            instance = new Http();
        }
        return instance;
    }
}
