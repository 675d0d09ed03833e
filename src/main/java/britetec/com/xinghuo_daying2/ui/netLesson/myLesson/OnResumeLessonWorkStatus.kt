package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.ContentRecordStatusResponse
import com.example.libxhnet.oldapi.bean.LessonWork

/**
 * Applies a fetched record status to a lesson work and refreshes the visible lesson work popup.
 */
internal class OnResumeLessonWorkStatus(
    private val item: LessonWork,
    private val f: CourseListFragment,
) : (ContentRecordStatusResponse) -> Unit {

    /**
     * Same as OnResumeWorkPreStatus, except that correctStatus is not copied.
     */
    override fun invoke(res: ContentRecordStatusResponse) {
        item.completeState = "${res.state}"
        item.lastPosition = res.lastPosition
        item.userPracticeKey = res.recordKey
        // Only a popup that is currently shown is refreshed. A hidden or null popup is left alone.
        f.activeLessonWorkPopup?.let { if (it.isShow) it.notifyDataSetChanged() }
    }
}
