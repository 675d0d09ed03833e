/*
 * Serves a fixed list of BaseV4Fragment question pages to a ViewPager. getCount is the list size
 * and getItem returns the instance at that index.
 */
package britetec.com.xinghuo_daying2.ui.exercise.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.pelvivel.appcommon.base.BaseV4Fragment

/**
 * 作用：试卷页的题目翻页适配器，一页一个题目 Fragment。
 */
class ExercisePagerV4Adapter(fm: FragmentManager, private val data: List<BaseV4Fragment>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return data[position]
    }

    override fun getCount(): Int {
        return data.size
    }
}
