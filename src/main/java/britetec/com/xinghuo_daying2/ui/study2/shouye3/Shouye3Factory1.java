/*
 * Maps two view ids to the Fragment classes they open, using a static table filled once when the
 * class loads.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye3;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying2.R;

public class Shouye3Factory1 {
    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();

    static {
        sIndexFragments.put(R.id.g_1_page_0_item_0, Study3Fragment31C1.class);
        sIndexFragments.put(R.id.g_1_page_0_item_1, Study3Fragment32.class);
    }

    /**
     * indexOfKey is checked instead of a null result, so an unknown id fails with
     * UnsupportedOperationException rather than returning null.
     */
    public static Class<? extends Fragment> get(int id) {
        if (sIndexFragments.indexOfKey(id) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + id);
        }

        return sIndexFragments.get(id);
    }

    /**
     * Returns the live static table, so changes made by a caller affect every later lookup.
     */
    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }
}
