/*
 * Records the tapped row as clickPosition, one less than the adapter position i, and then opens
 * work for the item's id.
 */
package britetec.com.xinghuo_daying2.xiaobaiban.fragment

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class SecAdapterWorkClickHandler(
        private val fragment: PlayBackListFragment
) : (ResourceListBean, Int) -> Unit {

    override fun invoke(item: ResourceListBean, i: Int) {
        fragment.clickPosition = i - 1
        fragment.goWork(item.id)
    }

}
