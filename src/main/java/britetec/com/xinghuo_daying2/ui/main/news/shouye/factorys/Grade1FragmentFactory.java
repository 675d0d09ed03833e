/*
 * Static registry that maps layout ids on the first grade page to the Fragment class shown for
 * each. A static initializer fills one shared SparseArrayCompat with seven id-to-class pairs when
 * the class loads. get(int) resolves a single id and fails loudly when the id is absent, while
 * get() hands back the whole map.
 */
package britetec.com.xinghuo_daying2.ui.main.news.shouye.factorys;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment1;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f1;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f2;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f3;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f4;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f5;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f6;

public class Grade1FragmentFactory {

    /**
     * 首页模块名称（纯字符串）
     * */
    public static final String GradeFactory_name0="轮播图bufen";
    public static final String GradeFactory_name1="在线课程";
    public static final String GradeFactory_name2="听力资源";
    public static final String GradeFactory_name3="口语模考";
    public static final String GradeFactory_name4="特训营";
    public static final String GradeFactory_name5="图书推荐";
    public static final String GradeFactory_name6="积分兑换";
    /**
     * 布局ID前缀（SparseArray带Fragment）
     * */
    public static final String PAGE_LAYOUT_ID = "grade1_page_0_item_";
    /**
     * Keys are generated R.id integers, not positions, so a lookup by a plain index like 3 will
     * not find an entry.
     */
    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();

    static {
        // Item index and class suffix differ: item_3 is bound to Grade1Fragment2f5, while items 4
        // and 5 are bound to 2f3 and 2f4.
        sIndexFragments.put(R.id.grade1_page_0_item_0, Grade1Fragment1.class);
        sIndexFragments.put(R.id.grade1_page_0_item_1, Grade1Fragment2f1.class);
        sIndexFragments.put(R.id.grade1_page_0_item_2, Grade1Fragment2f2.class);
        sIndexFragments.put(R.id.grade1_page_0_item_3, Grade1Fragment2f5.class);
        sIndexFragments.put(R.id.grade1_page_0_item_4, Grade1Fragment2f3.class);
        sIndexFragments.put(R.id.grade1_page_0_item_5, Grade1Fragment2f4.class);
        sIndexFragments.put(R.id.grade1_page_0_item_6, Grade1Fragment2f6.class);
    }

    public static Class<? extends Fragment> get(int layoutId) {
        // indexOfKey is negative for an unregistered id, so such an id throws with the id in the
        // message instead of returning null.
        if (sIndexFragments.indexOfKey(layoutId) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + layoutId);
        }
        return sIndexFragments.get(layoutId);
    }

    /**
     * 布局ID<--->fragment
     * */
    public static SparseArrayCompat<Class<? extends Fragment>> get(){
        // This returns the field itself, not a copy, so a put or remove by a caller changes what
        // get(int) finds afterwards.
        return sIndexFragments;
    }
}
