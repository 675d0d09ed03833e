/*
 * Callback for a click with no position: calls goWork with the item's id and leaves clickPosition
 * unchanged.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class SecAdapterWork(private val fragment: PlayBackFragment) : (ResourceListBean) -> Unit {
    override fun invoke(it: ResourceListBean) {
        fragment.goWork(it.id)
    }
}
