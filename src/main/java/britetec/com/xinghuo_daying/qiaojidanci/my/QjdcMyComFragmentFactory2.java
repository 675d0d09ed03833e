/*
 * Maps tab item ids to the three fragment classes of this section. get(int) checks only
 * sIndexFragments and throws for ids it lacks. get2's map leaves out item 1, so it holds two
 * entries, item 0 and item 2.
 */
package britetec.com.xinghuo_daying.qiaojidanci.my;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying.R;

public class QjdcMyComFragmentFactory2 {
    /**
     * These static maps are shared by all callers and filled once, when the class loads.
     */
    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();
    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments2 = new SparseArrayCompat<>();

    static {

        sIndexFragments.put(R.id.my1_page_0_item_0, QjdcMyComF1.class);
        sIndexFragments.put(R.id.my1_page_0_item_1, QjdcMyComF2.class);
        sIndexFragments.put(R.id.my1_page_0_item_2, QjdcMyComF3.class);


        sIndexFragments2.put(R.id.my1_page_0_item_0, QjdcMyComF1.class);
        sIndexFragments2.put(R.id.my1_page_0_item_2, QjdcMyComF3.class);

    }

    /**
     * Checks indexOfKey first because SparseArrayCompat.get returns null for a missing key rather
     * than failing. For example, item_1 is found here even though get2's map lacks it.
     */
    public static Class<? extends Fragment> get(int position) {
        int index = sIndexFragments.indexOfKey(position);
        if (index < 0) {
            throw new UnsupportedOperationException("cannot find fragment by "
                    + position);
        }
        return sIndexFragments.get(position);
    }

    public static  SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }
    public static  SparseArrayCompat<Class<? extends Fragment>> get2() {
        return sIndexFragments2;
    }



}
