/*
 * Forwards a work-preview click to the fragment's goWorkPre with the parent's key and the resource
 * id.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.PlayBackListFragment
import com.example.libxhnet.oldapi.bean.ResourceListBean

class SecAdapterWorkPreClick(private val fragment: PlayBackListFragment): (ResourceListBean)->Unit{
    override fun invoke(resource: ResourceListBean) = fragment.goWorkPre(fragment.parent.key, resource.id)
}
