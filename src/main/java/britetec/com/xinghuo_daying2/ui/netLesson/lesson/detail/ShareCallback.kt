/*
 * Share-dialog callback: it logs the chosen platform, then shares the lesson's title and its web
 * link (WEB_BASE_URL plus the lesson key) through ShareUtils. It also hands ShareUtils a
 * ShareDismissAction that wraps the dialog.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.WEB_BASE_URL
import com.pelvivel.appcommon.utils.ShareUtils
import com.pelvivel.appcommon.widgets.ShareDialog
import com.umeng.socialize.bean.SHARE_MEDIA

internal class ShareCallback(private val activity: LessonDetailActivity2): (SHARE_MEDIA, ShareDialog) -> Unit by { media, dialog ->
    activity.detail?.let { activity.saClickShare(it, media.toString()) }
    ShareUtils.share(activity,
            media,
            activity.detail?.title ?: "",
            "",
            WEB_BASE_URL + "network/network?key=" + activity.key,
            null,
            ShareDismissAction(dialog))
}
