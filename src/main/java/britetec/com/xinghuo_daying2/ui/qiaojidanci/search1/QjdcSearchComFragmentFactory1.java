/*
 * Maps view ids to search fragment classes, with two entries filled in a static block:
 * my1_page_0_item_0 to QjdcSearchComF1 and my1_page_0_item_1 to QjdcSearchComF2. get(int) throws
 * UnsupportedOperationException for any other id, and get() returns the shared map itself.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.search1;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying2.R;

public class QjdcSearchComFragmentFactory1 {
    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments =
            new SparseArrayCompat<>();

    static {
        sIndexFragments.put(R.id.my1_page_0_item_0, QjdcSearchComF1.class);
        sIndexFragments.put(R.id.my1_page_0_item_1, QjdcSearchComF2.class);
    }


    public static Class<? extends Fragment> get(int index) {
        if (sIndexFragments.indexOfKey(index) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + index);
        }
        return sIndexFragments.get(index);
    }

    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }
}
