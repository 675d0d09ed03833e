/*
 * Serves a list of fragments to a ViewPager through FragmentPagerAdapter and keys each page by its
 * fragment's hash code. getItemPosition always returns POSITION_NONE, so every
 * notifyDataSetChanged makes the pager drop its pages and add them again. clear removes the
 * attached page fragments outright.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.biji

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter

import com.pelvivel.appcommon.base.BaseV4Fragment

class TikuPagerV4Adapter(
    val fm: FragmentManager,
    var data: List<BaseV4Fragment>
) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return data[position]
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItemId(position: Int): Long {
        return data.get(position).hashCode().toLong()
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    var mCurTransaction: FragmentTransaction? = null

    /**
     * Rebuilds the tag that FragmentPagerAdapter gives each page fragment, so clear can find those
     * fragments by container id and item id.
     */
    fun makeFragmentName(viewId: Int, id: Long): String {
        return "android:switcher:$viewId:$id"
    }

    fun clear(container: ViewGroup) {
        if (mCurTransaction == null) {
            mCurTransaction = fm.beginTransaction()
        }
        // For each current item, clear looks up the fragment by its rebuilt tag and queues its
        // removal, skipping items that have no added fragment. commitNowAllowingStateLoss then
        // applies all removals at once, even after state has been saved.
        var itemCount = count
        for (i in 0 until itemCount) {
            val itemId = getItemId(i)
            val name = makeFragmentName(container.id,itemId)
            var fragment = fm.findFragmentByTag(name)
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

}
