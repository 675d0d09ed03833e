/*
 * Maps the fx1_page_0 menu item ids to QjdcFxComF1 and QjdcFxComF2 in a static table filled once
 * at class load. get(id) looks up one class, and get() hands out the shared table itself, so
 * changes made through it affect all later lookups.
 */
package britetec.com.xinghuo_daying.qiaojidanci.fuxi;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying.R;

public class QjdcfxFragmentFactory1 {
    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments;

    static {
        sIndexFragments = new SparseArrayCompat<>();
        sIndexFragments.put(R.id.fx1_page_0_item_0, QjdcFxComF1.class);
        sIndexFragments.put(R.id.fx1_page_0_item_1, QjdcFxComF2.class);
    }

    public static Class<? extends Fragment> get(int menuItemId) {
        // indexOfKey is negative for an absent id, so an unknown id throws instead of returning
        // null.
        if (sIndexFragments.indexOfKey(menuItemId) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + menuItemId);
        }
        return sIndexFragments.get(menuItemId);
    }

    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }
}
