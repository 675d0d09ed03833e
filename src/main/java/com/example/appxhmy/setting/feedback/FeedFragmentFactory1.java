/*
 * Static registry mapping a view id to the fragment class it opens; it holds one entry, the
 * feedback list fragment.
 */
package com.example.appxhmy.setting.feedback;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import com.example.appxhmy.R;

/**
 * Maps view ids to the fragment classes they open.
 */
public class FeedFragmentFactory1 {

    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();

    static {
        sIndexFragments.put(R.id.my1_page_0_item_1, FeedActivity2F1F1F1.class);
    }

    public static Class<? extends Fragment> get(int key) {
        // Checking indexOfKey first makes an unknown id throw UnsupportedOperationException
        // instead of returning null.
        if (sIndexFragments.indexOfKey(key) >= 0) {
            return sIndexFragments.get(key);
        }
        throw new UnsupportedOperationException("cannot find fragment by " + key);
    }

    /**
     * Returns the shared map itself, so any change a caller makes affects every later lookup.
     */
    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }

}
