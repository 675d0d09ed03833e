/*
 * Pages a fixed list of fragments with a FragmentPagerAdapter, giving each one an item id from its
 * hashCode. clear removes every fragment found under the tags the adapter uses, in one immediate
 * commit.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter
import com.pelvivel.appcommon.base.BaseV4Fragment

class TikuPagerV4Adapter(val fm: FragmentManager, var data: List<BaseV4Fragment>) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return data[position]
    }

    override fun getCount(): Int {
        return data.size
    }

    /**
     * Pending transaction for clear; it is set back to null after each commit.
     */
    var mCurTransaction: FragmentTransaction? = null

    fun makeFragmentName(viewId: Int, id: Long): String {
        // Matches the tag format FragmentPagerAdapter uses when it adds pages, so clear can find
        // them; e.g. container 7 and id -5 give "android:switcher:7:-5".
        return "android:switcher:$viewId:$id"
    }

    fun clear(container: ViewGroup) {
        if (mCurTransaction == null)
            mCurTransaction = fm.beginTransaction()
        for (index in 0 until data.size) {
            val itemId = getItemId(index)
            val name = makeFragmentName(container.id, itemId)
            val fragment = fm.findFragmentByTag(name)
            fragment?.let {
                mCurTransaction!!.remove(it)
            }
        }
        // Committing now means the fragments are gone before clear returns, even after state has
        // been saved.
        mCurTransaction!!.commitNowAllowingStateLoss()
        mCurTransaction = null
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)
    }

    override fun getItemId(position: Int): Long {
        return data[position].hashCode().toLong()
    }

    override fun getItemPosition(obj: Any): Int {
        // Every notifyDataSetChanged makes the ViewPager drop and re-create every page.
        return PagerAdapter.POSITION_NONE;
    }
}
