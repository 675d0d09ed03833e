/*
 * Shares the current resource to the chosen platform, using its name (or an empty string) as the
 * title and a web share link carrying type=1 and the URL-encoded name.
 */
package britetec.com.xinghuo_daying.ui.video

import com.umeng.socialize.bean.SHARE_MEDIA
import britetec.com.xinghuo_daying.WEB_BASE_URL
import britetec.com.xinghuo_daying.utlis.ShareUtils
import java.net.URLEncoder

/**
 * 分享 Action，负责分享功能。
 */
class AudioActivityShareAction(private val activity: AudioActivity) : (SHARE_MEDIA) -> Unit {
    override fun invoke(it: SHARE_MEDIA) {
        ShareUtils.share(activity, it,
            activity.currentRes?.name ?: "",
            "",
            "$WEB_BASE_URL/share?type=1&title=${URLEncoder.encode(activity.currentRes?.name ?: "", "UTF-8")}")
    }
}
