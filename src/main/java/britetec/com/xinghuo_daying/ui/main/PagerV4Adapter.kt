/*
 * Serves a fixed list of fragments to a ViewPager by index. The page count is the list size, so
 * positions must stay within fgs.
 */
package britetec.com.xinghuo_daying.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter

import java.util.ArrayList

import britetec.com.xinghuo_daying.widegt.FragmentV4StatePagerAdapter

class PagerV4Adapter(
    fm: FragmentManager?,
    val fgs: ArrayList<Fragment>,
) : FragmentV4StatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return fgs[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return super.getPageTitle(position)
    }

    /**
     * Returning POSITION_NONE tells the pager that no existing page keeps its place. After
     * notifyDataSetChanged, every page is therefore removed and rebuilt from fgs.
     */
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun getCount(): Int {
        return fgs.size
    }

}
