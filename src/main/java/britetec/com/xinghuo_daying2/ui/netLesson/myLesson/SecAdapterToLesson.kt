/*
 * Callback for a click with no position: passes the whole item to the fragment's toLesson.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class SecAdapterToLesson(private val fragment: PlayBackFragment) : (ResourceListBean) -> Unit {
    override fun invoke(it: ResourceListBean) {
        fragment.toLesson(it)
    }
}
