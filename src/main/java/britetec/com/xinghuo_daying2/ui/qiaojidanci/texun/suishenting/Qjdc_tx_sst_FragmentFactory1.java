/*
 * Maps view ids to Fragment classes for the portable-listening screens, using two static sparse
 * tables filled once when the class loads. The first table holds two item ids and can be queried
 * by id or returned whole; the second holds one container id and is only returned whole.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.suishenting;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.base.Qjdc_tx_st_sst_ComF1;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.texun.base.Qjdc_tx_st_sst_ComF2;

public class Qjdc_tx_sst_FragmentFactory1 {

    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();
    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments2 = new SparseArrayCompat<>();


    static {
        sIndexFragments.put(R.id.my1_page_0_item_0, Qjdc_tx_st_sst_ComF1.class);
        sIndexFragments.put(R.id.my1_page_0_item_1, QjdctxAct1Act3F3.class);


        sIndexFragments2.put(R.id.container_framelayout12423, Qjdc_tx_st_sst_ComF2.class);//"随身听右边公共的";
    }

    public static Class<? extends Fragment> get(int i) {
        // indexOfKey is negative for an absent id, so an unknown id throws instead of yielding
        // null.
        if (sIndexFragments.indexOfKey(i) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + i);
        }
        return sIndexFragments.get(i);
    }

    //随身听第1个
    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        // Returns the shared table itself, so any put or remove by a caller changes every later
        // lookup.
        return sIndexFragments;
    }

    //随身听第2个
    public static SparseArrayCompat<Class<? extends Fragment>> get2() {
        return sIndexFragments2;
    }
}
