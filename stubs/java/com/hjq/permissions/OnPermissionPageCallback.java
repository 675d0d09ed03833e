// Stand-in for the XXPermissions library (com.hjq.permissions), not served by any registry: only the members this app calls.
package com.hjq.permissions;

public interface OnPermissionPageCallback {

    void onGranted();

    default void onDenied() {
    }
}
