/*
 * Section-list click that stores the clicked position, then opens work for the item by its id
 * alone.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class SecAdapterWorkClick(private val fragment: CourseList2Fragment) : (ResourceListBean, Int) -> Unit {
    override fun invoke(item: ResourceListBean, position: Int) {
        fragment.clickPosition = position
        fragment.goWork(item.id)
    }

}
