/*
 * Item-click callback for CourseListFragment: it stores the tapped position in the fragment's
 * clickPosition, then passes the item itself to goComment.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class CourseListFragmentSecAdapter2(private val fragment: CourseListFragment) : (@ParameterName(name = "item") ResourceListBean, @ParameterName(name = "position") Int) -> Unit {
        override fun invoke(item: ResourceListBean, position: Int) {
            fragment.clickPosition = position
            fragment.goComment(item)
        }
    }
