/*
 * Static lookup from one view id, g6_2_page_0_item_0, to the fragment class for it. The map is
 * filled once when the class loads.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.study2.shouye2.atop2.G6Item2Fragment01;

public class G6FgItemFactory0 {
    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();
    static {
        sIndexFragments.put(R.id.g6_2_page_0_item_0, G6Item2Fragment01.class);

    }

    /**
     * The index is a resource id, not a list position. An id that is not registered throws
     * UnsupportedOperationException instead of returning null.
     */
    public static Class<? extends Fragment> get(int index) {
        if (sIndexFragments.indexOfKey(index) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + index);
        }
        return sIndexFragments.get(index);
    }
    /**
     * Returns the shared static map itself.
     */
    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }
}
