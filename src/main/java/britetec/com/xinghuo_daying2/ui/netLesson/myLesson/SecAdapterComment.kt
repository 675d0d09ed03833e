/*
 * Callback for a click with no position: passes the whole item to the fragment's goComment.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class SecAdapterComment(private val fragment: PlayBackFragment) : (ResourceListBean) -> Unit {
    override fun invoke(it: ResourceListBean) {
        fragment.goComment(it)
    }
}
