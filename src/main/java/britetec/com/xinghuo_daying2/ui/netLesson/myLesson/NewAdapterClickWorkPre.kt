/*
 * Callback for an (item, position) click: stores the position, then calls goWorkPre with the
 * fragment's parent.key and the item id.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class NewAdapterClickWorkPre(private val fragment: PlayBackFragment) : (ResourceListBean, Int) -> Unit {
    override fun invoke(it: ResourceListBean, i: Int) {
        fragment.clickPosition = i
        fragment.goWorkPre(fragment.parent.key, it.id)
    }
}
