/*
 * Section-list click that stores the position, then calls goWorkPre with the parent's key and the
 * item's id.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class SecAdapterWorkPreClick(private val fragment: CourseList2Fragment) : (ResourceListBean, Int) -> Unit {
    override fun invoke(item: ResourceListBean, position: Int) {
        fragment.clickPosition = position
        fragment.goWorkPre(fragment.parent.key, item.id)
    }

}
