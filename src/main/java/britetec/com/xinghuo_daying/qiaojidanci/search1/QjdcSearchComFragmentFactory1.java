/*
 * Maps two view ids to the two search fragment classes. get(int) returns the class for an id and
 * throws UnsupportedOperationException for an id not registered here. get() hands out the shared
 * map itself, not a copy, so any change a caller makes affects every later lookup.
 */
package britetec.com.xinghuo_daying.qiaojidanci.search1;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying.R;

public class QjdcSearchComFragmentFactory1 {

    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments;

    static {
        sIndexFragments = new SparseArrayCompat<Class<? extends Fragment>>();
        sIndexFragments.put(R.id.my1_page_0_item_0, QjdcSearchComF1.class);
        sIndexFragments.put(R.id.my1_page_0_item_1, QjdcSearchComF2.class);


    }

    public static Class<? extends Fragment> get(int position) {
        // indexOfKey returns a negative number for a missing key, which is checked before get
        // returns a class.
        if (sIndexFragments.indexOfKey(position) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + position);
        }
        return sIndexFragments.get(position);
    }

    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }

}
