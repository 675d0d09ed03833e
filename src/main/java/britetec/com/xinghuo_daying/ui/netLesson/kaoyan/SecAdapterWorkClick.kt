/*
 * Forwards a work click to the fragment's goWork, passing only the clicked resource's id.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.PlayBackListFragment
import com.example.libxhnet.oldapi.bean.ResourceListBean

class SecAdapterWorkClick(private val fragment: PlayBackListFragment):(ResourceListBean)->Unit{
    override fun invoke(resource: ResourceListBean) = fragment.goWork(resource.id)
}
