/*
 * Calls addIntegral with the "网课" (online course) tag, then opens a share dialog. The platform the
 * user picks there is handled by ShareCallback.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

import britetec.com.xinghuo_daying.ui.netLesson.lesson.detail.ShareCallback
import com.pelvivel.appcommon.widgets.ShareDialog

internal class ShareAction(private val activity: LessonDetailActivity) : Function0<Unit> {
    override fun invoke() {
        activity.addIntegral("网课")
        ShareDialog(activity, ShareCallback(activity)).show()
    }
}
