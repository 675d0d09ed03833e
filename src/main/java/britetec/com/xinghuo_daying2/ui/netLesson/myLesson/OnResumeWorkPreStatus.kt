package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.BookRes
import com.example.libxhnet.oldapi.bean.ContentRecordStatusResponse

/**
 * Applies a fetched record status to a preparation item and refreshes the visible work-pre popup.
 */
internal class OnResumeWorkPreStatus(
    private val item: BookRes,
    private val f: CourseListFragment,
) : (ContentRecordStatusResponse) -> Unit {

    override fun invoke(res: ContentRecordStatusResponse) {
        // The state is stored in its string form (2 becomes "2") to match the string comparisons
        // made on completeState.
        item.completeState = "${res.state}"
        item.lastPosition = res.lastPosition
        item.userPracticeKey = res.recordKey
        item.field3 = res.correctStatus
        // Only a popup that is currently shown is refreshed. A hidden or null popup is left alone.
        f.activeWorkPrePopup?.let { if (it.isShow) it.notifyDataSetChanged() }
    }
}
