/*
 * Maps layout item ids to the Fragment classes that fill them, using a static table built once
 * when the class is initialized. get(id) returns the class for a registered id, and get() hands
 * back the whole table.
 */
package britetec.com.xinghuo_daying2.ui.study2.shouye2.factory;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import com.pelvivel.appcommon.area.AreaBigFragment;
import com.pelvivel.appcommon.area.AreaSmallFragment;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.study2.shouye2.banner1.G6Item2Fragment1;
import britetec.com.xinghuo_daying2.ui.study2.shouye2.cate1.G6Item2Fragment41;
import britetec.com.xinghuo_daying2.ui.study2.shouye2.kapian1.G6Item2Fragment3;
import britetec.com.xinghuo_daying2.ui.study2.shouye2.kapian2.G6Item2Fragment5;

public class G6FgItemFactory13 {

    /**
     * Keyed by resource id and filled with six entries in the static block below.
     */
    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();

    static {
        sIndexFragments.put(R.id.g6_2_page_0_item_1, G6Item2Fragment1.class);
        sIndexFragments.put(R.id.g6_1_page_0_item_10, AreaSmallFragment.class);//区域小
        sIndexFragments.put(R.id.g6_2_page_0_item_3, G6Item2Fragment3.class);//卡片1
        sIndexFragments.put(R.id.g6_2_page_0_item_4, G6Item2Fragment41.class);
        sIndexFragments.put(R.id.g6_2_page_0_item_5, G6Item2Fragment5.class);//卡片2
        sIndexFragments.put(R.id.g6_1_page_0_item_8, AreaBigFragment.class);//区域大
    }

    public static Class<? extends Fragment> get(int id) {
        // An unregistered id throws instead of returning null, so callers must pass only ids put
        // in the static block.
        if (sIndexFragments.indexOfKey(id) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + id);
        }

        return sIndexFragments.get(id);
    }

    /**
     * Returns the shared map itself rather than a copy, so entries a caller adds or removes change
     * what get(id) finds afterwards.
     */
    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }
}
