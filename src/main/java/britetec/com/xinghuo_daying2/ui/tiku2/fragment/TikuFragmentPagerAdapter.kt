package britetec.com.xinghuo_daying2.ui.tiku2.fragment

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.pelvivel.appcommon.base.BaseV4Fragment

/**
 * 作用：试卷页的题目翻页适配器。clear 先移除该 ViewPager 上一次留下的页面，
 * 以便同一个 ViewPager 换一套题目后重新建页。
 */
class TikuFragmentPagerAdapter(private val fm: FragmentManager, private val data: List<BaseV4Fragment>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        return data[position].hashCode().toLong()
    }

    override fun getCount(): Int {
        return data.size
    }

    /**
     * Removes the pages FragmentPagerAdapter tagged for this container ("android:switcher:id:itemId"),
     * at once, even after state has been saved.
     */
    fun clear(container: ViewGroup) {
        val transaction = fm.beginTransaction()
        for (i in data.indices) {
            val fragment = fm.findFragmentByTag("android:switcher:${container.id}:${getItemId(i)}")
            if (fragment != null) {
                transaction.remove(fragment)
            }
        }
        transaction.commitNowAllowingStateLoss()
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page.
        return PagerAdapter.POSITION_NONE
    }
}
