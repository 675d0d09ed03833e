// Stand-in for the Baidu location SDK (com.baidu.location), not served by any registry: only the members this app calls.
package com.baidu.location;

/** Hears located positions. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation bdLocation);

    /** Hears the state of the Wi-Fi hotspot the device is on; the stand-in never reports one. */
    default void onConnectHotSpotMessage(String s, int i) {
    }
}
