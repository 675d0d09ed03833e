// Stand-in for the QQ open SDK's Global (com.tencent.open.utils), not served by any registry: only the members this app calls.
package com.tencent.open.utils;

/** The SDK's hold on the app: here the package of the running application. */
public final class Global {
    private Global() {
    }

    public static String getPackageName() {
        return android.app.ActivityThread.currentPackageName();
    }
}
