/*
 * Maps two menu item ids to the fragment classes shown for them, using a static SparseArrayCompat
 * filled once when the class loads; get(int) returns one class and get() hands out the shared map
 * itself.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.sutong;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.base.Qjdc_tx_st_sst_ComF1;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.base.Qjdc_tx_st_sst_ComF2;

public class Qjdc_tx_st_FragmentFactory1 {
    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();

    static {
        sIndexFragments.put(R.id.my1_page_0_item_0, Qjdc_tx_st_sst_ComF1.class);
        sIndexFragments.put(R.id.my1_page_0_item_1, Qjdc_tx_st_sst_ComF2.class);
    }

    /**
     * Checks indexOfKey first, so an unknown id throws UnsupportedOperationException instead of
     * returning null.
     */
    public static Class<? extends Fragment> get(int position) {
        if (sIndexFragments.indexOfKey(position) >= 0) {
            return sIndexFragments.get(position);
        }
        throw new UnsupportedOperationException("cannot find fragment by " + position);
    }
    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }
}
