/*
 * Static lookup from three page-1 view ids to fragment classes. It has the same lookup and error
 * behaviour as the other item factories.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.study2.shouye2.banner1.G6Item2Fragment12;
import britetec.com.xinghuo_daying2.ui.study2.shouye2.banner1.G6Item2Fragment13;
import britetec.com.xinghuo_daying2.ui.study2.shouye2.yhq1.G6Item2Fragment21;

public class G6FgItemFactory22 {
    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();
    static {
        // Ids item_1, item_2 and item_3 map to G6Item2Fragment12, G6Item2Fragment21 and
        // G6Item2Fragment13 in that order.
        sIndexFragments.put(R.id.g6_22_page_1_item_1, G6Item2Fragment12.class);
        sIndexFragments.put(R.id.g6_22_page_1_item_2, G6Item2Fragment21.class);
        sIndexFragments.put(R.id.g6_22_page_1_item_3, G6Item2Fragment13.class);
    }

    /**
     * Throws UnsupportedOperationException for any id outside the three registered here.
     */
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
