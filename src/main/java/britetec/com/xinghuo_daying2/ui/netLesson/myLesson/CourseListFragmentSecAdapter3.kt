/*
 * Item-click callback for CourseListFragment: it stores the tapped position, then calls goWork
 * with the fragment's parent key plus the item's id and name.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class CourseListFragmentSecAdapter3(private val fragment: CourseListFragment) : (@ParameterName(name = "item") ResourceListBean, @ParameterName(name = "position") Int) -> Unit {
        override fun invoke(item: ResourceListBean, position: Int) {
            fragment.clickPosition = position
            fragment.goWork(fragment.parent.key, item.id, item.name)
        }
    }
