// Stand-in for the XXPermissions library (com.hjq.permissions), not served by any registry: only the members this app calls.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
