/*
 * Serves a fixed list of fragments to a pager, titling page i with titles[i], so dataList must be
 * filled before use and should hold at most five pages.
 */
package britetec.com.xinghuo_daying2.ui.books.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import britetec.com.xinghuo_daying2.utlis.FragmentV4PagerAdapter

class BooksPagerAdapter(fm: FragmentManager) : FragmentV4PagerAdapter(fm) {

    var dataList: List<Fragment> = ArrayList()
    val titles: Array<String> = arrayOf("四级", "六级", "考研", "专四", "专八")

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        return dataList[position]
    }

    override fun getCount(): Int {
        return dataList.size
    }
}
