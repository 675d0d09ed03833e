/*
 * Serves a ViewPager2 the fragments held in a caller-supplied list, giving each page an id derived
 * from its fragment's hash code.
 */
package britetec.com.xinghuo_daying2.ui.tiku2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.pelvivel.appcommon.base.BaseV4Fragment

class LifeActivityStateAdapter(fragmentActivity: FragmentActivity, var data: List<BaseV4Fragment>) : FragmentStateAdapter(fragmentActivity) {
    override fun createFragment(position: Int): Fragment {
        return data[position]
    }

    override fun getItemCount(): Int = data.size

    /**
     * getItemId and containsItem must produce the same hash-based id so the pager can match
     * retained fragments to list entries.
     */
    override fun getItemId(position: Int): Long {
        return data[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return data.any { it.hashCode().toLong() == itemId }
    }
}
