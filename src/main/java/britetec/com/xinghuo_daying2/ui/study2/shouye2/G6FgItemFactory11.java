/*
 * Static lookup from five view ids, g6_2_page_0_item_1 through item_5, to five fragment classes.
 * The map is filled once in the static block and then only read through get.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.study2.shouye2.banner1.G6Item2Fragment1;
import britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1.G6Item2Fragment41;
import britetec.com.xinghuo_daying2.ui.study2.shouye2.kapian1.G6Item2Fragment3;
import britetec.com.xinghuo_daying2.ui.study2.shouye2.kapian2.G6Item2Fragment5;
import britetec.com.xinghuo_daying2.ui.study2.shouye2.tubiao1.G6Item2Fragment2;

public class G6FgItemFactory11 {
    /**
     * Keyed by int resource ids. SparseArrayCompat avoids boxing the keys, and each id holds one
     * fragment class.
     */
    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();
    static {
        sIndexFragments.put(R.id.g6_2_page_0_item_1, G6Item2Fragment1.class);
        sIndexFragments.put(R.id.g6_2_page_0_item_2, G6Item2Fragment2.class);
        sIndexFragments.put(R.id.g6_2_page_0_item_3, G6Item2Fragment3.class);
        sIndexFragments.put(R.id.g6_2_page_0_item_4, G6Item2Fragment41.class);
        sIndexFragments.put(R.id.g6_2_page_0_item_5, G6Item2Fragment5.class);
    }

    /**
     * Checks with indexOfKey first, so an id that is not registered throws
     * UnsupportedOperationException naming that id. It never returns null.
     */
    public static Class<? extends Fragment> get(int index) {
        if (sIndexFragments.indexOfKey(index) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + index);
        }
        return sIndexFragments.get(index);
    }

    /**
     * Hands back the same static map instance, so callers can go through every registered id and
     * class pair.
     */
    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }
}
