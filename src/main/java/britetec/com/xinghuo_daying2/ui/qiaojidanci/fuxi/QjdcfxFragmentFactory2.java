/*
 * Maps the two item ids of the my1 page to their fragment classes in one static table filled once
 * when the class loads.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.fuxi;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying2.R;

public class QjdcfxFragmentFactory2 {

    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();

    static {
        sIndexFragments.put(R.id.my1_page_0_item_0, QjdcFxComF3.class);
        sIndexFragments.put(R.id.my1_page_0_item_1, QjdcFxComF4.class);
    }


    /**
     * Ids missing from the table throw UnsupportedOperationException rather than yielding null.
     */
    public static Class<? extends Fragment> get(int id) {
        if (sIndexFragments.indexOfKey(id) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + id);
        }
        return sIndexFragments.get(id);
    }

    /**
     * Hands out the shared table itself, not a copy.
     */
    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }
}
