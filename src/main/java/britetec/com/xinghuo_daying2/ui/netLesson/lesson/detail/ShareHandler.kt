/*
 * Handles the chosen share platform. It logs the share when detail is loaded, then shares the
 * lesson's web page under its title, or an empty title. The share completion callback closes the
 * dialog.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.example.libxhnet.WEB_BASE_URL
import com.pelvivel.appcommon.utils.ShareUtils
import com.pelvivel.appcommon.widgets.ShareDialog
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareHandler(val activity: LessonDetailActivity):(SHARE_MEDIA,ShareDialog) -> Unit {
    override fun invoke(media: SHARE_MEDIA, dialog: ShareDialog) {
        activity.detail?.let { activity.saClickShare(it,media.toString()) }
        ShareUtils.share(activity, media, activity.detail?.title ?: "", "",
                WEB_BASE_URL + "network/network?key=" + activity.key
                ) { ShareDialogDismisser(dialog).invoke() }

    }
}
