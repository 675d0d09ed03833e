/*
 * Pages a fixed list of BaseV4Fragment instances through a ViewPager, using each fragment's
 * hashCode as its item id. getItemPosition always returns POSITION_NONE, so notifyDataSetChanged
 * makes the pager drop and rebuild every page. clear removes the fragments already attached for
 * the current list by rebuilding their tags from the container id and those item ids, so it must
 * run before data is replaced, or the tags no longer match.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import britetec.com.xinghuo_daying.base.BaseV4Fragment

 class TikuPagerV4Adapter(val fm: FragmentManager, var data: List<BaseV4Fragment>) : FragmentPagerAdapter(fm) {

    /**
     * Holds the transaction in use by clear; it is null again after every clear returns.
     */
    var mCurTransaction: FragmentTransaction? = null
    override fun getItem(position: Int): Fragment {
        return data.get(position)
    }


    /**
     * 这个方法是根据item的id生成fragment的标志
     */
    fun makeFragmentName(viewId: Int, id: Long): String {
        // Matches the tag format FragmentPagerAdapter gives attached pages; for example, viewId
        // 100 and id 42 give "android:switcher:100:42".
        return "android:switcher:" + viewId + ":" + id
    }

    /**
     * 这个方法是删除viewpager中的所有fragment
     */
    fun clear(container: ViewGroup) {
        if (mCurTransaction == null) {
            mCurTransaction = fm.beginTransaction()
        }

        // Ids are computed from the current data, so fragments from an earlier list are found only
        // if their hashCodes are unchanged.
        val size = count

        for (i in 0 until size) {
            val itemId = getItemId(i)
            val name = makeFragmentName(container.id, itemId)
            var fragment = fm.findFragmentByTag(name)
            if (fragment != null) {//根据对应的ID，找到fragment，删除！
                mCurTransaction!!.remove(fragment)
            }

        }

        // The removal runs synchronously and is still allowed after the state has been saved, so
        // the pager can re-add pages right after this returns.
        mCurTransaction!!.commitNowAllowingStateLoss()
        mCurTransaction = null
    }

    override fun getCount(): Int {
        return data.size
    }

    /**
     * 这个函数用来删除某一项
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    /**
     * 始终返回POSITION_NONE，让viewpager重新创建所有项
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * 这个函数是返回项目在adapter的id，用fragment的hashCode区分
     */
    override fun getItemId(position: Int): Long {
        // Two distinct fragment instances may share a hashCode, and their tags would then collide.
        return data.get(position).hashCode().toLong()
    }

}
