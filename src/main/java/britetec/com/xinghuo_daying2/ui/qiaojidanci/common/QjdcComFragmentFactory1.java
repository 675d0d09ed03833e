/*
 * Static lookup from a view id to the fragment class shown for it, with two entries. The table is
 * filled once when the class loads. get(int) throws for ids it does not hold, and get() hands out
 * the live table itself.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.common;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying2.R;

public class QjdcComFragmentFactory1 {

    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments;
    static {
        sIndexFragments = new SparseArrayCompat<>();
        sIndexFragments.put(R.id.my1_page_0_item_0, QjdcDetailComF1.class);

        sIndexFragments.put(R.id.my1_page_0_item_1, QjdcDetailComF2.class);//单词-详情
    }

    public static Class<? extends Fragment> get(int index) {
        // indexOfKey is checked first so an unknown id fails loudly instead of returning null.
        if (sIndexFragments.indexOfKey(index) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + index);
        }
        return sIndexFragments.get(index);
    }

    /**
     * Returns the same map instance, so changes a caller makes affect every later lookup.
     */
    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }
}
