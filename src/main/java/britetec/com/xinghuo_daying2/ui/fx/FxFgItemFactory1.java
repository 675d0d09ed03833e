package britetec.com.xinghuo_daying2.ui.fx;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

public class FxFgItemFactory1 {
    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();

    public static Class<? extends Fragment> get(int index) {
        // An unregistered index throws instead of returning null.
        if (sIndexFragments.indexOfKey(index) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + index);
        }
        return sIndexFragments.get(index);
    }

    /**
     * Returns the live map, so entries are registered through it.
     */
    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }
}
