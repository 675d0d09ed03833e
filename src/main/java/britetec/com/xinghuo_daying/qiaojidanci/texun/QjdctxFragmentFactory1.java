/*
 * Maps two menu item ids to the fragment classes shown for them, filled once in the static
 * initializer.
 */
package britetec.com.xinghuo_daying.qiaojidanci.texun;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying.R;

public class QjdctxFragmentFactory1 {

    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments;

    static {
        sIndexFragments = new SparseArrayCompat<>();
        sIndexFragments.put(R.id.my1_page_0_item_0, QjdctxComF1.class);
        sIndexFragments.put(R.id.my1_page_0_item_1, QjdctxComF0.class);

    }

    public static Class<? extends Fragment> get(int id) {
        // Checking indexOfKey rather than a null result makes an unknown id fail with its value in
        // the message.
        if (sIndexFragments.indexOfKey(id) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + id);
        }
        return sIndexFragments.get(id);
    }

    /**
     * Returns the shared map itself, so changes made by a caller affect every later lookup.
     */
    public static SparseArrayCompat<Class<? extends Fragment>> get(){
        return sIndexFragments;
    }

}
