package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.pelvivel.appcommon.widgets.ShareDialog

/**
 * 分享按钮点击：加积分、弹出分享对话框并上报点击。
 **/
internal class ShareClickAction(private val activity: LessonDetailActivity1) : () -> Unit {
    override fun invoke() {
        activity.addIntegral("网课")
        // The handler reads detail when a platform is picked, not at click time.
        ShareDialog(activity, onShareMedia = ShareActionHandler(activity)).show()
        activity.detail?.let {
            activity.saClick(it, "分享")
        }
    }

}
