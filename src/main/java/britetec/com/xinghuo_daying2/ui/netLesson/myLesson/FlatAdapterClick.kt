/*
 * Routes a click on a flat-list item to the matching fragment navigation, chosen by the item's
 * type code, and records the clicked position first.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class FlatAdapterClick(private val fragment: CourseList2Fragment) : (String, ResourceListBean, Int) -> Unit {
    override fun invoke(type: String, item: ResourceListBean, position: Int) {
        // The position is stored before the branch, so an unknown type code still updates it but
        // opens nothing.
        fragment.clickPosition = position
        when (type) {
            "1" -> {
                // Only the lesson code "1" raises this flag.
                fragment.classRefreshFlag = true
                fragment.toLesson(item)
            }
            "2" -> fragment.goWorkPre(fragment.parent.key, item.id)
            "3" -> fragment.goComment(item)
            "4" -> fragment.goWork(item.id)
            "5" -> fragment.goSpecial(item)
        }
    }

}
