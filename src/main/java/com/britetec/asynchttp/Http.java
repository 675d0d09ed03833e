package com.britetec.asynchttp;

/**
 * The library's shared HTTP client, one per process. Written from its one caller
 * (ListenActivity, which takes the instance with getInstance()): the tree held no Http class.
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
