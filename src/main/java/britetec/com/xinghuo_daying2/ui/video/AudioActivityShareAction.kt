package britetec.com.xinghuo_daying2.ui.video

import com.example.libxhnet.WEB_BASE_URL
import com.pelvivel.appcommon.utils.ShareUtils
import com.pelvivel.appcommon.widgets.ShareDialog
import com.umeng.socialize.bean.SHARE_MEDIA
import java.net.URLEncoder

/**
 * 分享
 */
internal class AudioActivityShareAction(

    private val activity: AudioActivity
) : ((SHARE_MEDIA, ShareDialog) -> Unit) {
    override fun invoke(type: SHARE_MEDIA, dialog: ShareDialog) {
        // A missing name gives an empty title, in the share and in the link.
        ShareUtils.share(
            activity,
            type,
            activity.currentRes?.name ?: "",
            "", "${WEB_BASE_URL}/share?type=1&title=${URLEncoder.encode(activity.currentRes?.name ?: "", "UTF-8")}"
        ) { AudioActivityShareDismiss(dialog).invoke() }
    }
}
