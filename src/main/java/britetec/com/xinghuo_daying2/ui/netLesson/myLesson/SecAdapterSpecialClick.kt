/*
 * Section-list click that stores the clicked position on the fragment, then passes the whole item
 * to goSpecial.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class SecAdapterSpecialClick(private val fragment: CourseList2Fragment) : (ResourceListBean, Int) -> Unit {
    override fun invoke(item: ResourceListBean, position: Int) {
        fragment.clickPosition = position
        fragment.goSpecial(item)
    }

}
