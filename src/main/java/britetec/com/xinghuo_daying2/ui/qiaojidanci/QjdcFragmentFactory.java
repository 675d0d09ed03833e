/*
 * Maps seven layout item ids to the fragment class each one should open, and also holds a set of
 * string constants. The id-to-class table is filled once, in the static initializer, when the
 * class loads. It is read in two ways: by id through get(int), which rejects unknown ids, or whole
 * through get(), which hands out the same shared map. No fragment instance is created here;
 * callers receive a Class and must instantiate it themselves.
 */
package britetec.com.xinghuo_daying2.ui.qiaojidanci;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying2.R;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f1;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f2;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f3;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f4;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f5;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f6;
import britetec.com.xinghuo_daying2.ui.qiaojidanci.shezhi.QjdcszAct1F3;

public class QjdcFragmentFactory {

   /**
    * Keyed by R.id values; SparseArrayCompat stores the int keys without boxing them. The map is
    * static and mutable, so any change made through get() is seen by every later lookup.
    */
   private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();

   static {
       // The pairing does not follow the class suffixes: item_3 opens Grade1Fragment2f5, while
       // item_4 and item_5 open 2f3 and 2f4. Read this table rather than inferring a class from
       // the item number.
       sIndexFragments.put(R.id.grade1_page_0_item_0, QjdcszAct1F3.class);
       sIndexFragments.put(R.id.grade1_page_0_item_1, Grade1Fragment2f1.class);
       sIndexFragments.put(R.id.grade1_page_0_item_2, Grade1Fragment2f2.class);
       sIndexFragments.put(R.id.grade1_page_0_item_3, Grade1Fragment2f5.class);
       sIndexFragments.put(R.id.grade1_page_0_item_4, Grade1Fragment2f3.class);
       sIndexFragments.put(R.id.grade1_page_0_item_5, Grade1Fragment2f4.class);
       sIndexFragments.put(R.id.grade1_page_0_item_6, Grade1Fragment2f6.class);

   }

    /**
     * Checks indexOfKey first because SparseArrayCompat.get returns null for a missing key. An
     * unknown id therefore fails at once with UnsupportedOperationException naming that id,
     * instead of handing null to the caller.
     */
    public static Class<? extends Fragment> get(int index) {
        if (sIndexFragments.indexOfKey(index) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + index);
        }
        return sIndexFragments.get(index);
    }

    /**
     * Returns the live map, not a copy.
     */
    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }



        /**
         * Plain string constants with no link to the table above. name13 and name21 hold equal
         * text, so code using these strings as keys cannot tell those two apart.
         */
        public static final String GradeFactory_name0 = "课程配套词书";
        public static final String GradeFactory_name1 = "背词设置";
        public static final String GradeFactory_name2 = "更换词书";

        public static final String GradeFactory_name3 = "特训-听写模式";
        public static final String GradeFactory_name4 = "特训-速刷模式";
        public static final String GradeFactory_name5 = "特训-随身听模式";

        public static final String GradeFactory_name6 = "复习";

        public static final String GradeFactory_name7 = "我的";

        public static final String GradeFactory_name8 = "今日背词计划已完成";


        public static final String GradeFactory_name9 = "背词";
        public static final String GradeFactory_name10 = "听写模式设置";
        public static final String GradeFactory_name11 = "速刷模式设置";
        public static final String GradeFactory_name12 = "随身听模式设置";
        public static final String GradeFactory_name13 = "词书选择";
        public static final String GradeFactory_name14 = "共同部分-我的-详情页面";
        public static final String GradeFactory_name15 = "共同部分-我的-详情页面-pos";
        public static final String GradeFactory_name16 = "共同部分-我的-列表页面";
        public static final String GradeFactory_name17 = "共同部分-key1";
        public static final String GradeFactory_name18 = "共同部分-key2";

        public static final String GradeFactory_name21 = "词书选择";
        public static final String GradeFactory_name30 = "特训";

        public static final String GradeFactory_name61 = "复习-检测1";
        public static final String GradeFactory_name62 = "复习-检测2";
        public static final String GradeFactory_name63 = "复习-检测3";

        public static final String GradeFactory_name51 = "听写答案";

        public static final String GradeFactory_name70 = "我的-搜索列表";
        public static final String GradeFactory_name71 = "我的-搜索";
        public static final String GradeFactory_name72 = "笔记本";
        public static final String GradeFactory_name73 = "收藏夹";
        public static final String GradeFactory_name74 = "我的词书";

        public static final String GradeFactory_name75 = "我的消息";
        public static final String GradeFactory_name76 = "我的-学习数据";




}
