// Stand-in for Luban (top.zibin.luban), not served by any registry: only the members this app calls.
package top.zibin.luban;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Image compression builder. The stand-in compresses nothing: launch() hands each loaded file back
 * unchanged to the listener (onStart, then onSuccess per file), so uploads still get their files.
 */
public class Luban {
    private final List<File> files = new ArrayList<>();
    private OnCompressListener listener;

    private Luban() {
    }

    public static Luban with(Context context) {
        return new Luban();
    }

    public Luban load(List<File> list) {
        files.addAll(list);
        return this;
    }

    public Luban setTargetDir(String dir) {
        return this;
    }

    public Luban ignoreBy(int kb) {
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        if (listener == null) {
            return;
        }
        listener.onStart();
        for (File file : files) {
            listener.onSuccess(file);
        }
    }
}
