/*
 * Keeps a static table from home-page item layout ids to the Fragment classes that fill those
 * items. get(int) looks up one class and fails fast on an unregistered id, while get() exposes the
 * whole table.
 */
package com.talviria.appxhshouye.fg.shouye;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import com.talviria.appxhshouye.fg.shouye.atop1.G6ItemFragment0;
import com.talviria.appxhshouye.fg.shouye.banner1.G6ItemFragment5;
import com.talviria.appxhshouye.fg.shouye.banner2.G6ItemFragment6;
import com.talviria.appxhshouye.fg.shouye.kapian.G6ItemFragment4;
import com.talviria.appxhshouye.fg.shouye.old1.G6ItemFragment9;
import com.talviria.appxhshouye.fg.shouye.shipin.G6ItemFragment3;
import com.talviria.appxhshouye.fg.shouye.tubiao1.G6ItemFragment7;
import com.talviria.appxhshouye.fg.shouye.ztks.G6ItemFragment21;
import com.talviria.appxhshouye.fg.shouye.zx.G6ItemFragment1;
import com.example.appxhindex1.R;

public class G6FgItemFactory1 {

    /**
     * Static map filled once when the class loads. Keys are R.id values and values are fragment
     * classes, not instances.
     */
    private static SparseArrayCompat<Class<? extends Fragment>> sIndexFragments = new SparseArrayCompat<>();
    static {
        sIndexFragments.put(R.id.g6_1_page_0_item_0, G6ItemFragment0.class);//置顶轮播图
        sIndexFragments.put(R.id.g6_1_page_0_item_1, G6ItemFragment1.class);//头条
        sIndexFragments.put(R.id.g6_1_page_0_item_2, G6ItemFragment21.class);

        sIndexFragments.put(R.id.g6_1_page_0_item_3, G6ItemFragment3.class);//名师视频讲解
        sIndexFragments.put(R.id.g6_1_page_0_item_4, G6ItemFragment4.class);//摇奖卡片

        sIndexFragments.put(R.id.g6_1_page_0_item_6, G6ItemFragment5.class);//轮播图
        sIndexFragments.put(R.id.g6_1_page_0_item_7, G6ItemFragment6.class);//轮播图
        sIndexFragments.put(R.id.g6_1_page_0_item_8, G6ItemFragment7.class);//实心图片轮播图
        sIndexFragments.put(R.id.g6_1_page_0_item_9, G6ItemFragment9.class);//首页二级页面样式
    }

    public static Class<? extends Fragment> get(int index) {
        // indexOfKey is checked before get because get on a missing key returns null rather than
        // failing; here an unknown id throws instead, for example any id not registered in the
        // static block, such as one ending in item_5, which has no entry.
        int i = sIndexFragments.indexOfKey(index);
        if (i < 0) {
            throw new UnsupportedOperationException("cannot find fragment by " + index);
        }
        return sIndexFragments.get(index);
    }

    public static SparseArrayCompat<Class<? extends Fragment>> get() {
        // Returns the shared map object itself, not a copy, so a put or remove by a caller changes
        // what every later lookup finds.
        return sIndexFragments;
    }
}
