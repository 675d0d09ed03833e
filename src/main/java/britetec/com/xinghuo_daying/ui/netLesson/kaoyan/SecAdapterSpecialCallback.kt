/*
 * A function object that passes a resource on to the fragment's goSpecial, usable as a
 * (ResourceListBean) -> Unit callback.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.PlayBackListFragment
import com.example.libxhnet.oldapi.bean.ResourceListBean

class SecAdapterSpecialCallback(val fragment: PlayBackListFragment) : (ResourceListBean) -> Unit {
    override fun invoke(resource: ResourceListBean) {
        fragment.goSpecial(resource)
    }
}
