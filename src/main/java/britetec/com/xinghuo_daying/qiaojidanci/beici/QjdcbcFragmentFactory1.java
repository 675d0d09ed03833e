/*
 * Maps menu item view ids to fragment classes in a static table filled once when the class loads.
 * get(int) throws UnsupportedOperationException for an unknown id instead of returning null. get()
 * returns the live table, so any change a caller makes affects every later lookup.
 */
package britetec.com.xinghuo_daying.qiaojidanci.beici;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.my.QjdcMyComF3F1;

public class QjdcbcFragmentFactory1 {
    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();

    static {
        sIndexFragments.put(R.id.my1_page_0_item_0, QjdcbcComF0.class);
        sIndexFragments.put(R.id.my1_page_0_item_1, QjdcMyComF3F1.class);
    }

    public static Class<? extends Fragment> get(int page) {
        // indexOfKey returns a negative value when the id is absent; the lookup after it then
        // always finds an entry.
        if (sIndexFragments.indexOfKey(page) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + page);
        }
        return sIndexFragments.get(page);
    }

    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }
}
