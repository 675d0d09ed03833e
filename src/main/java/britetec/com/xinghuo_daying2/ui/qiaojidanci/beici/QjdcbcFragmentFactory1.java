/*
 * Maps two menu item ids to the fragment classes shown for them. get(id) returns the class or
 * throws UnsupportedOperationException, and get() exposes the whole table.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.beici;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying2.R;

public class QjdcbcFragmentFactory1 {
    /**
     * Filled once in the static initializer and shared by every caller.
     */
    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments =new SparseArrayCompat<>();
    static {
        sIndexFragments.put(R.id.my1_page_0_item_0, QjdcbcComF0.class);
        sIndexFragments.put(R.id.my1_page_0_item_1, QjdcbcComF1.class);

    }

    public static Class<? extends Fragment> get(int position) {
        // An id not in the table, anything but the two item ids, throws instead of returning null.
        if(sIndexFragments.indexOfKey(position) < 0) { throw new UnsupportedOperationException("cannot find fragment by " + position);}
        return sIndexFragments.get(position);
    }

    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }
}
