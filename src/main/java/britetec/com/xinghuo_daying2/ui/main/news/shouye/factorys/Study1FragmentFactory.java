/*
 * Static lookup from four study-page layout ids to their Fragment classes, filled once by a static
 * initializer. get(int) resolves one id and throws for unknown ids, while get() returns the shared
 * map itself.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.factorys;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index2.Study1Fragment1;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index2.Study1Fragment2;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index2.Study1Fragment3;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index2.Study1Fragment4;

public class Study1FragmentFactory {

    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();

    static {
        sIndexFragments.put(R.id.study1_page_0_item_0, Study1Fragment1.class);

        sIndexFragments.put(R.id.study1_page_0_item_1, Study1Fragment2.class);

        sIndexFragments.put(R.id.study1_page_0_item_2, Study1Fragment3.class);

        sIndexFragments.put(R.id.study1_page_0_item_3, Study1Fragment4.class);
    }

    public static Class<? extends Fragment> get(int layoutId) {
        // A negative index means the id was never registered, so the call throws
        // UnsupportedOperationException rather than returning null.
        if (sIndexFragments.indexOfKey(layoutId) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + layoutId);
        }else{
            return sIndexFragments.get(layoutId);
        }

    }

    public static SparseArrayCompat<Class<? extends Fragment>> get(){
        // This is the same instance the lookups read, so edits made through it affect get(int).
        return sIndexFragments;
    }
}
