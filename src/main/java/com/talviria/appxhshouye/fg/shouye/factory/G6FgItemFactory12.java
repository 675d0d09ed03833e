/*
 * Holds a static table from home page item view ids to the Fragment class that renders each item.
 * The static initializer fills it with ten entries when the class loads. Callers either look up
 * one class by id with get(int), which fails fast on an unknown id, or take the whole table with
 * get().
 */
package com.talviria.appxhshouye.fg.shouye.factory;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import com.talviria.appxhshouye.fg.shouye.atop1.G6ItemFragment0;
import com.talviria.appxhshouye.fg.shouye.banner1.G6ItemFragment5;
import com.talviria.appxhshouye.fg.shouye.banner2.G6ItemFragment6;
import com.talviria.appxhshouye.fg.shouye.kapian.G6ItemFragment4;
import com.talviria.appxhshouye.fg.shouye.old1.G6ItemFragment9;
import com.talviria.appxhshouye.fg.shouye.shipin.G6ItemFragment3;
import com.talviria.appxhshouye.fg.shouye.ztks.G6ItemFragment21;
import com.talviria.appxhshouye.fg.shouye.zx.G6ItemFragment1;
import com.example.appxhindex1.R;
import com.pelvivel.appcommon.area.AreaBigFragment;
import com.pelvivel.appcommon.area.AreaSmallFragment;

/**
 * Maps home page item view ids to the fragment classes shown for them.
 */
public class G6FgItemFactory12 {

    /**
     * Filled only by the static block below. SparseArrayCompat keys on int ids without boxing, and
     * a put with an existing key replaces the class stored earlier.
     */
    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();

    static {

        sIndexFragments.put(R.id.g6_1_page_0_item_0, G6ItemFragment0.class);
        sIndexFragments.put(R.id.g6_1_page_0_item_1, G6ItemFragment1.class);
        sIndexFragments.put(R.id.g6_1_page_0_item_2, G6ItemFragment21.class);
        sIndexFragments.put(R.id.g6_1_page_0_item_3, G6ItemFragment3.class);
        sIndexFragments.put(R.id.g6_1_page_0_item_4, G6ItemFragment4.class);
        sIndexFragments.put(R.id.g6_1_page_0_item_6, G6ItemFragment5.class);
        sIndexFragments.put(R.id.g6_1_page_0_item_7, G6ItemFragment6.class);

        sIndexFragments.put(R.id.g6_1_page_0_item_8, AreaBigFragment.class);
        sIndexFragments.put(R.id.g6_1_page_0_item_9, G6ItemFragment9.class);
        sIndexFragments.put(R.id.g6_1_page_0_item_10, AreaSmallFragment.class);
    }

    public static Class<? extends Fragment> get(int index) {
        // indexOfKey returns a negative value for an absent id, so an unknown id raises
        // UnsupportedOperationException instead of returning null.
        if (sIndexFragments.indexOfKey(index) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + index);
        }
        return sIndexFragments.get(index);
    }

    /**
     * Returns the live table, not a copy, so a put or remove by any caller changes what later
     * get(int) calls return everywhere.
     */
    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }
}
