package britetec.com.xinghuo_daying2.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of a ViewPager, one per fragment of the list, in list order; each page is told when it becomes the one
 * shown (setUserVisibleHint), which the lazy pages (LifeV4LazyFragment) load on.
 */
class PagerV4Adapter(fm: FragmentManager, private val fragments: ArrayList<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
