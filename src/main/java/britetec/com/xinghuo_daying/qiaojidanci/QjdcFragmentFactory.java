/*
 * Keeps a fixed table from view ids to Fragment classes, plus a set of string constants holding
 * screen labels. The table is built once in the static initializer when the class is first used.
 * Both lookups read that same instance, so no setup call is needed before them. get(int) resolves
 * one id and fails loudly on an unknown one, while get() hands out the whole table.
 */
package britetec.com.xinghuo_daying.qiaojidanci;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import britetec.com.xinghuo_daying.R;
import britetec.com.xinghuo_daying.qiaojidanci.shezhi.QjdcszAct1F3;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f1;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f2;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f3;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f4;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f5;
import britetec.com.xinghuo_daying2.ui.main.news.shouye.index1.Grade1Fragment2f6;

public class QjdcFragmentFactory {
    public static final String GradeFactory_name0="课程配套词书";

    public static final String GradeFactory_name1="背词设置"; //背词设置

    public static final String GradeFactory_name2="更换词书"; //更换词书

    public static final String GradeFactory_name3="特训-听写模式"; //特训-听写模式

    public static final String GradeFactory_name4="特训-速刷模式"; //特训-速刷模式

    public static final String GradeFactory_name5="特训-随身听模式"; //特训-随身听模式

    public static final String GradeFactory_name51="听写答案";

    public static final String GradeFactory_name6="复习"; //复习

    public static final String GradeFactory_name61="复习-检测1";

    public static final String GradeFactory_name62="复习-检测2";

    public static final String GradeFactory_name63="复习-检测3";

    public static final String GradeFactory_name7="我的";

    public static final String GradeFactory_name70="我的-搜索列表";

    public static final String GradeFactory_name71="我的-搜索"; //我的-搜索

    public static final String GradeFactory_name72="笔记本"; //笔记本

    public static final String GradeFactory_name73="收藏夹"; //收藏夹

    public static final String GradeFactory_name74="我的词书"; //我的词书

    public static final String GradeFactory_name75="我的消息"; //我的消息

    public static final String GradeFactory_name76="我的-学习数据"; //我的-学习数据

    public static final String GradeFactory_name8="今日背词计划已完成"; //今日任务已完成

    public static final String GradeFactory_name9="背词"; //背词

    public static final String GradeFactory_name91="背词-不认识"; //背词-不认识

    public static final String GradeFactory_name92="背词-我认识"; //背词-我认识

    public static final String GradeFactory_name93="背词-检测1"; //背词-检测1

    public static final String GradeFactory_name94="背词-检测2"; //背词-检测2

    public static final String GradeFactory_name95="背词-检测3"; //背词-检测3

    public static final String GradeFactory_name10="听写模式设置"; //听写模式设置

    public static final String GradeFactory_name11="速刷模式设置"; //速刷模式设置

    public static final String GradeFactory_name12="随身听模式设置"; //随身听模式设置

    public static final String GradeFactory_name13="词书选择";

    public static final String GradeFactory_name14="共同部分-我的-详情页面";

    public static final String GradeFactory_name30="特训";

    public static final String GradeFactory_name15="共同部分-我的-详情页面-pos";

    public static final String GradeFactory_name16="共同部分-我的-列表页面";

    /**
     * Holds the same text as GradeFactory_name13, so any comparison by value treats the two as one
     * label.
     */
    public static final String GradeFactory_name21="词书选择";

    /**
     * Keys are R.id values of the grade1_page_0 items; after class loading it holds seven entries.
     */
    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments;

    static {
        sIndexFragments = new SparseArrayCompat<>();

        sIndexFragments.put(R.id.grade1_page_0_item_0, QjdcszAct1F3.class);
        sIndexFragments.put(R.id.grade1_page_0_item_1, Grade1Fragment2f1.class);
        sIndexFragments.put(R.id.grade1_page_0_item_2, Grade1Fragment2f2.class);
        // Class suffixes do not follow item order here: item_3 maps to 2f5, item_4 to 2f3 and
        // item_5 to 2f4, so check each pair rather than assuming a sequence when editing.
        sIndexFragments.put(R.id.grade1_page_0_item_3, Grade1Fragment2f5.class);
        sIndexFragments.put(R.id.grade1_page_0_item_4, Grade1Fragment2f3.class);
        sIndexFragments.put(R.id.grade1_page_0_item_5, Grade1Fragment2f4.class);
        sIndexFragments.put(R.id.grade1_page_0_item_6, Grade1Fragment2f6.class);
    }

    public static Class<? extends Fragment> get(int id) {
        // SparseArrayCompat.get returns null for an absent key, so the key is checked first. An id
        // outside the seven registered ones ends in an UnsupportedOperationException whose message
        // carries that id, instead of a null class reaching the caller.
        if (sIndexFragments.indexOfKey(id) < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + id);
        } else {
            return sIndexFragments.get(id);
        }
    }

    /**
     * Returns the live table rather than a copy, so a put or remove by a caller changes what
     * get(int) finds from then on.
     */
    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        return sIndexFragments;
    }
}
