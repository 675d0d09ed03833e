/*
 * Stores the clicked row position on the fragment, then runs the fragment action picked by the
 * type code. A code matching no branch only updates the position.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

/**
 * Item click listener for the flat course list; dispatches on the clicked action type.
 */
internal class FlatAdapterItemClick(
    private val f: CourseListFragment,
) : (String, ResourceListBean, Int) -> Unit {

    override fun invoke(type: String, item: ResourceListBean, i: Int) {
        f.clickPosition = i
        when (type) {
            "1" -> {
                // Only type "1" sets the refresh flag. Types "2" and "4" pass the parent's key
                // with the item's id and name.
                f.classRefreshFlag = true
                f.toLesson(item)
            }
            "3" -> f.goComment(item)
            "4" -> {
                f.goWork(f.parent.key, item.id, item.name)
            }
            "2" -> {
                f.goWorkPre(f.parent.key, item.id, item.name)
            }
            "5" -> f.goSpecial(item)
        }
    }

}
