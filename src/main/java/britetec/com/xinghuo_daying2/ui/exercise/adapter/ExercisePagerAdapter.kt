/*
 * Serves a fixed list of Fragments to a ViewPager, one page per entry, in list order.
 */
package britetec.com.xinghuo_daying2.ui.exercise.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 作用：练习页的翻页适配器，一页一个 Fragment（听力精练、词汇练习、材料题）。
 * Like ExercisePagerV4Adapter, for lists of plain Fragments.
 */
class ExercisePagerAdapter(fm: FragmentManager, private val data: List<Fragment>) : FragmentPagerAdapter(fm) {

    /**
     * Returns the list's own instance, so each page keeps the Fragment object the caller built.
     */
    override fun getItem(position: Int): Fragment {
        return data[position]
    }

    override fun getCount(): Int {
        return data.size
    }
}
