package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.LessonWork

/**
 * Item click listener of the lesson work popup; remembers the clicked work and opens it.
 */
internal class GoWorkPopupItemClick(
    private val f: CourseListFragment,
    private val videoKey: String,
    private val courseKey: String,
) : (LessonWork) -> Unit {

    /**
     * Stored on the fragment before goDetail. "6" marks a lesson work, where the preparation popup
     * passes "5".
     */
    override fun invoke(it: LessonWork) {
        f.lastClickedWorkItem = it
        f.lastClickedWorkVideoKey = videoKey
        f.goDetail(f.toBookRes(it), courseKey, videoKey, "6")
    }
}
