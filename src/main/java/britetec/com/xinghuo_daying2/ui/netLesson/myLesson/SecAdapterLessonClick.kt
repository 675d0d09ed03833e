/*
 * Lesson click for the section list, with the same steps as code "1" in FlatAdapterClick: raises
 * classRefreshFlag, stores the position, then opens the lesson.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ResourceListBean

internal class SecAdapterLessonClick(private val fragment: CourseList2Fragment) : (ResourceListBean, Int) -> Unit {
    override fun invoke(item: ResourceListBean, position: Int) {
        fragment.classRefreshFlag = true
        fragment.clickPosition = position
        fragment.toLesson(item)
    }

}
