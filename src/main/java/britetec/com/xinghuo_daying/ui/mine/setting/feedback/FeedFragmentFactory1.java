/*
 * Maps navigation item ids to fragment classes through a static table that has one entry, which
 * points to FeedActivity2F1F1F1.
 */
package britetec.com.xinghuo_daying.ui.mine.setting.feedback;

import androidx.annotation.IdRes;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying.R;

public class FeedFragmentFactory1 {
    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();

    static {
        sIndexFragments.put(R.id.my1_page_0_item_1, FeedActivity2F1F1F1.class);

    }


    public static Class<? extends Fragment> get(@IdRes int navigationItemId) {

        // An unknown id throws instead of returning null.
        if (sIndexFragments.indexOfKey(navigationItemId) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + navigationItemId);
        }
        return sIndexFragments.get(navigationItemId);
    }

    /**
     * Returns the live table, so changes made by callers affect later lookups.
     */
    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }
}
