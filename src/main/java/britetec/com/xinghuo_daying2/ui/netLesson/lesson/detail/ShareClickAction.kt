/*
 * Adds integral for the share, then opens a share dialog whose platform choice goes to
 * ShareHandler.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.pelvivel.appcommon.widgets.ShareDialog

class ShareClickAction(val activity: LessonDetailActivity):()->Unit {
    override fun invoke() {
        activity.addIntegral("网课")
        var mShareDialog =
                ShareDialog(activity) { media, dialog -> ShareHandler(activity).invoke(media, dialog) }
        mShareDialog.show()
    }
}
