/*
 * Maps two tab item ids to the fragment classes a tab host can create for them, in two variants
 * that differ only in the second item. get(int) looks up only the first map and throws for an
 * unknown id. get and get2 hand out the maps themselves, so any change a caller makes affects
 * every later lookup.
 */
package britetec.com.xinghuo_daying.qiaojidanci.my;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.my.QjdcMyComF3F1;

public class QjdcMyComFragmentFactory1 {
    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();
    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments2 = new SparseArrayCompat<>();

    static {

        sIndexFragments.put(R.id.my1_page_0_item_0, QjdcMyComF3F0.class);
        // This resolves to the class imported from the xinghuo_daying2 package, because a
        // single-type import takes precedence over a same-package class of that name.
        sIndexFragments.put(R.id.my1_page_0_item_1, QjdcMyComF3F1.class);


        sIndexFragments2.put(R.id.my1_page_0_item_0, QjdcMyComF3F0.class);
        sIndexFragments2.put(R.id.my1_page_0_item_1, QjdcMyComF3F2.class);

    }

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
