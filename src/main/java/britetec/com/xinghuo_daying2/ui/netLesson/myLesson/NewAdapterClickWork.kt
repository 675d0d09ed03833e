/*
 * Callback for an (item, position) click: stores the position on the fragment, then calls goWork
 * with the item's id.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class NewAdapterClickWork(private val fragment: PlayBackFragment) : (ResourceListBean, Int) -> Unit {
    override fun invoke(it: ResourceListBean, i: Int) {
        fragment.clickPosition = i
        fragment.goWork(it.id)
    }
}
