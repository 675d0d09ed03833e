/*
 * Gives a ViewPager a list of fragments, and only the current one is resumed. Page ids come from
 * each fragment's hashCode, and getItemPosition always returns POSITION_NONE, so
 * notifyDataSetChanged makes the pager drop and re-add every page. clear removes, by pager tag,
 * the fragments already added for the current list and commits at once. Call it before replacing
 * data, because ids worked out from a new list would no longer match the old tags.
 */
package britetec.com.xinghuo_daying2.ui.kaoyannew1.adapters

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter

import com.pelvivel.appcommon.base.BaseV4Fragment

class KyExamAdapter(val fm: FragmentManager, var data: List<BaseV4Fragment>) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        // The id becomes part of the fragment tag, so the same fragment instance always maps to
        // the same tag.
        return data[position].hashCode().toLong()
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    var mCurTransaction: FragmentTransaction? = null

    /**
     * Builds the tag FragmentPagerAdapter gives the fragments it adds, so findFragmentByTag can
     * find them again.
     */
    fun makeFragmentName(viewId: Int, id: Long): String {
        return "android:switcher:$viewId:$id"
    }

    fun clear(container: ViewGroup) {
        if (mCurTransaction == null) {
            mCurTransaction = fm.beginTransaction()
        }
        for (i in 0 until count) {
            val itemId = getItemId(i)
            val name = makeFragmentName(container.id, itemId)
            val fragment = fm.findFragmentByTag(name)
            if (fragment != null) {
                mCurTransaction!!.remove(fragment)
            }
        }
        // Removes them at once without throwing after state is saved; the field is then cleared so
        // the next call starts a new transaction.
        mCurTransaction!!.commitNowAllowingStateLoss()
        mCurTransaction = null
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        super.destroyItem(container, position, obj)

    }
}
