/*
 * Shares the activity's current resource to the chosen platform through ShareUtils. It uses the
 * resource name as the title and in a URL-encoded web link, and closes the dialog through the
 * callback.
 */
package britetec.com.xinghuo_daying2.ui.video

import android.app.Activity
import java.net.URLEncoder

import com.example.libxhnet.WEB_BASE_URL
import com.pelvivel.appcommon.utils.ShareUtils
import com.pelvivel.appcommon.widgets.ShareDialog
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareHandler(val activity: OldAudioActivity) : (SHARE_MEDIA, ShareDialog) -> Unit {

    override fun invoke(it: SHARE_MEDIA, d: ShareDialog) {
        // With no current resource, both the title and the encoded name fall back to empty
        // strings.
        ShareUtils.share(
            activity as Activity, it, activity.currentRes?.name ?: "",
            "", "$WEB_BASE_URL/share?type=1&title=${URLEncoder.encode(activity.currentRes?.name ?: "", "UTF-8")}",
            null, DismissShareDialog(d)
        )
    }

}
