/*
 * Pages a list of fragments in a ViewPager and can remove all of them from the FragmentManager.
 * Each item id comes from its fragment's hashCode. makeFragmentName rebuilds the
 * "android:switcher:containerId:itemId" tag so clear() can find attached pages. Because
 * getItemPosition returns POSITION_NONE, every notifyDataSetChanged makes the pager drop every
 * page and request it again.
 */
package britetec.com.xinghuo_daying.ui.tiku2

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter
import britetec.com.xinghuo_daying.base.BaseV4Fragment

class TikuPagerV4Adapter(val fm: FragmentManager, var data: List<BaseV4Fragment>) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return data[position]
    }

    override fun getCount(): Int = data.size
    var mCurTransaction: FragmentTransaction? = null

    fun makeFragmentName(viewId: Int, id: Long): String {
        return "android:switcher:$viewId:$id"
    }

    /**
     * Tags are built from the current data, so this must run before data is replaced. Fragments
     * not found by tag are skipped. The removal runs synchronously even after state has been
     * saved.
     */
    fun clear(container: ViewGroup) {//for回收fragment
        if (mCurTransaction == null) {
            mCurTransaction = fm.beginTransaction()
        }

        for (i in 0 until data.size) {
            val itemId = getItemId(i)

            val name: String = makeFragmentName(container.id, itemId)

            val fragment = fm.findFragmentByTag(name)
            if (fragment != null) {
                mCurTransaction!!.remove(fragment)
            }
        }
        mCurTransaction!!.commitNowAllowingStateLoss()
        // a committed transaction cannot be reused
        mCurTransaction = null

    }


    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    /**
     * A new fragment instance usually gets a different id and tag, so the pager creates a new page
     * instead of reattaching an old one.
     */
    override fun getItemId(position: Int): Long {
        return data[position].hashCode().toLong()
    }


}
