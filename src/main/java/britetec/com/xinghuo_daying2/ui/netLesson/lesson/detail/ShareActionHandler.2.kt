package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import android.app.Activity
import com.example.libxhnet.WEB_BASE_URL
import com.pelvivel.appcommon.utils.ShareUtils
import com.pelvivel.appcommon.widgets.ShareDialog
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 选择分享平台后上报并分享课程链接。
 **/
internal class ShareActionHandler(private val activity: LessonDetailActivity1) : (SHARE_MEDIA, ShareDialog) -> Unit {
    override fun invoke(share_media: SHARE_MEDIA, dialog: ShareDialog) {
        // Reporting is skipped while detail is null; sharing still goes ahead.
        activity.detail?.let {
            activity.saClickShare(it, share_media.toString())
        }
        // A missing title becomes an empty string; the link carries only the course key.
        ShareUtils.share(activity as Activity, share_media, activity.detail?.title ?: "", "",
                WEB_BASE_URL + "network/network?key=${activity.key}",
                null, ShareDismissAction(dialog))
    }
}
