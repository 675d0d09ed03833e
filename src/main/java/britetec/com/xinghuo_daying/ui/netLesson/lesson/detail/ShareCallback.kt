/*
 * Shares the lesson to the chosen platform and, when detail is loaded, logs a share click with the
 * platform name. The title falls back to empty, and the link is built from WEB_BASE_URL plus the
 * lesson key.
 */
package britetec.com.xinghuo_daying.ui.netLesson.lesson.detail

import com.umeng.socialize.bean.SHARE_MEDIA

import britetec.com.xinghuo_daying.WEB_BASE_URL
import britetec.com.xinghuo_daying.utlis.ShareUtils

internal class ShareCallback(private val activity: LessonDetailActivity) : Function1<SHARE_MEDIA, Unit> {
    override fun invoke(media: SHARE_MEDIA) {
        if (null != activity.detail)
            activity.saClickShare(activity.detail!!, media.toString())
        ShareUtils.share(activity, media, activity.detail?.title ?: "",
                "", "${WEB_BASE_URL}network/network?key=${activity.key}")
    }
}
