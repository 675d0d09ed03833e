/*
 * Maps a container view id to the Fragment class to show in it; the static block registers one
 * entry, and a lookup by an id not registered throws instead of returning null.
 */
package britetec.com.xinghuo_daying2.ui.fx;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying2.R;

public class FxFgItemFactory1 {
    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();

    // the promotion's home (its officer, rewards and records), above FxFragment1's goods
    static {
        sIndexFragments.put(R.id.container_framelayout_fx, FxFragment.class);
    }

    public static Class<? extends Fragment> get(int index) {
        // indexOfKey is negative for an absent key, so any id other than
        // R.id.container_framelayout_fx throws here.
        if (sIndexFragments.indexOfKey(index) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + index);
        }
        return sIndexFragments.get(index);
    }

    /**
     * Hands out the shared map itself, so changes made through it change later lookups.
     */
    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }
}
