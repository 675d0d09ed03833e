/*
 * Pages a fixed list of fragments in a ViewPager2. Each fragment's item ID comes from its
 * hashCode.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.pelvivel.appcommon.base.BaseV4Fragment

class LifeActivityStateAdapter(fragmentActivity: FragmentActivity, var data: List<BaseV4Fragment>)
    :FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(pos: Int):Fragment {
        return data[pos]
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * containsItem uses the same hashCode derivation, so every ID returned here is found again
     * while its fragment stays in data.
     */
    override fun getItemId(position: Int): Long {
        return data[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return data.any { it.hashCode().toLong() == itemId }
    }
}
