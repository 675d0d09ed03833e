/*
 * Serves a fixed list of fragments to a ViewPager2, one page per entry.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import britetec.com.xinghuo_daying.base.BaseV4Fragment

class LifeActivityStateAdapter(fragmentActivity: FragmentActivity, var data: List<BaseV4Fragment>) :
    FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return data.size
    }

    override fun createFragment(pos: Int): Fragment {
        return data[pos]
    }

    /**
     * Ids come from each fragment's hashCode, the same scheme containsItem uses, so containsItem
     * recognises only ids of fragments still in data.
     */
    override fun getItemId(position: Int): Long {
        return data[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return data.any { it.hashCode().toLong() == itemId }
    }


}
