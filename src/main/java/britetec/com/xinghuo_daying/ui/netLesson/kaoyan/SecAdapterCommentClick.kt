/*
 * Forwards a comment click on a resource row to the fragment's goComment, passing that row.
 */
package britetec.com.xinghuo_daying.ui.netLesson.kaoyan

import britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.PlayBackListFragment
import com.example.libxhnet.oldapi.bean.ResourceListBean

class SecAdapterCommentClick(private val fragment: PlayBackListFragment): (ResourceListBean)->Unit{
    override fun invoke(item: ResourceListBean) = fragment.goComment(item)
}
