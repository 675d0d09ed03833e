/*
 * Item-click callback for CourseListFragment: it stores the tapped position in the fragment's
 * clickPosition, then passes the item itself to goSpecial.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class CourseListFragmentSecAdapter5(private val fragment: CourseListFragment) : (@ParameterName(name = "item") ResourceListBean, @ParameterName(name = "position") Int) -> Unit {
        override fun invoke(item: ResourceListBean, position: Int) {
            fragment.clickPosition = position
            fragment.goSpecial(item)
        }
    }
