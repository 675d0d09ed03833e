/*
 * Maps menu item ids to fragment classes in two static tables. The first table maps item_0, item_1
 * and item_2 to QjdcMyComF1, QjdcMyComF2 and QjdcMyComF3. The second table omits item_1, so it
 * holds only two entries.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.my;

import androidx.annotation.IdRes;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying2.R;

public class QjdcMyComFragmentFactory2 {
  private   static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments=new SparseArrayCompat<>();
          private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments2=new SparseArrayCompat<>();
    static {
        sIndexFragments.put(R.id.my1_page_0_item_0, QjdcMyComF1.class);
        sIndexFragments.put(R.id.my1_page_0_item_1, QjdcMyComF2.class);
        sIndexFragments.put(R.id.my1_page_0_item_2, QjdcMyComF3.class);

        sIndexFragments2.put(R.id.my1_page_0_item_0, QjdcMyComF1.class);
        sIndexFragments2.put(R.id.my1_page_0_item_2, QjdcMyComF3.class);

    }

    /**
     * Consults only the first table. An unregistered id throws UnsupportedOperationException, so
     * item_1 still resolves here even though the second table lacks it.
     */
    public static Class<? extends Fragment> get(@IdRes int index) {
        if (sIndexFragments.indexOfKey(index) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + index);
        }
        return sIndexFragments.get(index);
    }

    /**
     * Both getters return the live static table rather than a copy.
     */
    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }
    public static SparseArrayCompat<Class<? extends Fragment>> get2() {
        return sIndexFragments2;
    }

}
