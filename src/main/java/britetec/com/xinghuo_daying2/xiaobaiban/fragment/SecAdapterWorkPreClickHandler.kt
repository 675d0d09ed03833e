/*
 * Records clickPosition as i minus 1, and then opens the work preview for the item's id under the
 * parent's key.
 */
package britetec.com.xinghuo_daying2.xiaobaiban.fragment

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class SecAdapterWorkPreClickHandler(
        private val fragment: PlayBackListFragment
) : (ResourceListBean, Int) -> Unit {

    override fun invoke(item: ResourceListBean, i: Int) {
        fragment.clickPosition = i - 1
        fragment.goWorkPre(fragment.parent.key, item.id)
    }

}
