/*
 * Single-method callback interface that hands one string to its implementer.
 */
package com.example.libxhnet.newapi;

public interface CacheCallback {
    void onGetCache(String s);
}
