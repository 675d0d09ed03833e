/*
 * Pages a list of fragments in a ViewPager and ids each one by its hashCode. It returns
 * POSITION_NONE for every item, so notifyDataSetChanged rebuilds all pages. clear removes the
 * fragments already tagged in the container, using ids computed from the current data.
 */
package britetec.com.xinghuo_daying2.ui.tiku2

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter
import com.pelvivel.appcommon.base.BaseV4Fragment

class TikuPagerV4Adapter(val fm: FragmentManager, data: List<BaseV4Fragment>) : FragmentPagerAdapter(fm) {
    var mCurTransaction: FragmentTransaction? = null

    var data = data

    override fun getItem(position: Int): Fragment {
        return data[position]
    }

    /**
     * The id goes into the fragment tag, so a new fragment object gets a new tag even at the same
     * position.
     */
    override fun getItemId(position: Int): Long {
        return data[position].hashCode().toLong()
    }

    override fun getCount(): Int {
        return data.size
    }

    /**
     * This matches FragmentPagerAdapter's tag format. For example, container 7 with id 42 gives
     * "android:switcher:7:42".
     */
    fun makeFragmentName(viewId: Int, id: Long): String {
        return "android:switcher:$viewId:$id"
    }

    /**
     * Every page found by tag is removed in one transaction. It is committed immediately, even
     * after state is saved. It must run while data still holds the old fragments.
     */
    fun clear(container: ViewGroup) {
        if (mCurTransaction == null) {
            mCurTransaction = fm.beginTransaction()
        }
        for (i in data.indices) {
            val itemId = getItemId(i)
            val name = makeFragmentName(container.id, itemId)
            val fragment = fm.findFragmentByTag(name)
            if (fragment != null) {
                mCurTransaction!!.remove(fragment)
            }
        }
        mCurTransaction!!.commitNowAllowingStateLoss()
        mCurTransaction = null
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    /**
     * The pager drops and re-adds every page on each notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
