// Stand-in for Luban (top.zibin.luban), not served by any registry: only the members this app calls.
package top.zibin.luban;

import java.io.File;

/**
 * Told when an image's compression starts, succeeds or fails. The app's listeners are written
 * against two versions of the library (with and without the image's index), so both forms are here.
 */
public interface OnCompressListener {
    default void onStart() {
    }

    default void onSuccess(int index, File file) {
        onSuccess(file);
    }

    default void onSuccess(File file) {
    }

    default void onError(int index, Throwable e) {
        onError(e);
    }

    default void onError(Throwable e) {
    }
}
