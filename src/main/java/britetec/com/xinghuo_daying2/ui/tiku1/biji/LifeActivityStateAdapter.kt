/*
 * Feeds a ready-built list of fragments to a ViewPager2, and createFragment hands back those same
 * instances instead of building new ones.
 */
package britetec.com.xinghuo_daying2.ui.tiku1.biji

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.pelvivel.appcommon.base.BaseV4Fragment

class LifeActivityStateAdapter(fragmentActivity: FragmentActivity, var data: List<BaseV4Fragment>): FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = data.size

    override fun createFragment(pos: Int): Fragment = data.get(pos)

    /**
     * The id is the fragment's hash code, and containsItem checks ids only against the current
     * list, so assigning a new data list changes which ids count as present.
     */
    override fun getItemId(position: Int): Long {
        return data.get(position).hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return data.any { it.hashCode().toLong() == itemId }
    }
}
