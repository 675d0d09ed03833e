package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

/**
 * Item click listener for the second-level course list; opens the clicked lesson.
 */
internal class SecAdapterItemClick(
    private val f: CourseListFragment,
) : (ResourceListBean, Int) -> Unit {

    /**
     * Behaves like type "1" of FlatAdapterItemClick: it sets the refresh flag and the position
     * before opening the lesson.
     */
    override fun invoke(item: ResourceListBean, i: Int) {
        f.classRefreshFlag = true
        f.clickPosition = i
        f.toLesson(item)
    }

}
