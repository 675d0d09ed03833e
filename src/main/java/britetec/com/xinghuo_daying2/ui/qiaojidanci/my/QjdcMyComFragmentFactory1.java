/*
 * Maps menu item ids to fragment classes in two static tables. The first table maps item_0 to
 * QjdcMyComF3F0 and item_1 to QjdcMyComF3F1. The second table uses the same ids but maps item_1 to
 * QjdcMyComF3F2.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.my;

import androidx.annotation.IdRes;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying2.R;

public class QjdcMyComFragmentFactory1 {
  private   static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments=new SparseArrayCompat<>();
          private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments2=new SparseArrayCompat<>();
    static {
        sIndexFragments.put(R.id.my1_page_0_item_0, QjdcMyComF3F0.class);
        sIndexFragments.put(R.id.my1_page_0_item_1, QjdcMyComF3F1.class);

        sIndexFragments2.put(R.id.my1_page_0_item_0, QjdcMyComF3F0.class);
        sIndexFragments2.put(R.id.my1_page_0_item_1, QjdcMyComF3F2.class);

    }

    /**
     * Looks up only the first table. An id with no entry throws UnsupportedOperationException
     * instead of returning null.
     */
    public static Class<? extends Fragment> get(@IdRes int index) {
        if (sIndexFragments.indexOfKey(index) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + index);
        }
        return sIndexFragments.get(index);
    }

    /**
     * Both getters return the shared static table itself, so a change made by a caller is seen by
     * every later lookup.
     */
    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }
    public static SparseArrayCompat<Class<? extends Fragment>> get2() {
        return sIndexFragments2;
    }

}
