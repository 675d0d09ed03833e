/*
 * Comment click for the section list: stores the clicked position on the fragment, then opens
 * comments for the item.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class SecAdapterCommentClick(private val fragment: CourseList2Fragment) : (ResourceListBean, Int) -> Unit {
    override fun invoke(item: ResourceListBean, position: Int) {
        fragment.clickPosition = position
        fragment.goComment(item)
    }

}
