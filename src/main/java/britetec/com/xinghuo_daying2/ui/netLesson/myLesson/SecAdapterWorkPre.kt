/*
 * Callback for a click with no position: calls goWorkPre with the fragment's parent.key and the
 * item id, leaving clickPosition unchanged.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class SecAdapterWorkPre(private val fragment: PlayBackFragment) : (ResourceListBean) -> Unit {
    override fun invoke(it: ResourceListBean) {
        fragment.goWorkPre(fragment.parent.key, it.id)
    }
}
