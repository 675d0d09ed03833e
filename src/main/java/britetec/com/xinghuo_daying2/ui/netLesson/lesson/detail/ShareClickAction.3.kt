package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.pelvivel.appcommon.widgets.ShareDialog

internal class ShareClickAction(private val activity: LessonDetailActivity2) : () -> Unit by {
    activity.addIntegral("网课")
    ShareDialog(activity, shareCallback = ShareCallback(activity)).show()
    /**
     * Skipped when detail is null; the dialog still opens.
     */
    activity.detail?.let { activity.saClick(it, "分享") }
}
