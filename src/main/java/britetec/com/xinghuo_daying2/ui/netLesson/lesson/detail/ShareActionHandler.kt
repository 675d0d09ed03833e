/*
 * Shares the url to the chosen platform with the map's name entry, empty if absent, passing a
 * callback that dismisses the dialog.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.pelvivel.appcommon.utils.ShareUtils
import com.pelvivel.appcommon.widgets.ShareDialog
import com.umeng.socialize.bean.SHARE_MEDIA

internal class ShareActionHandler(private val fragment: H5LessonDetailsFragment, private val ss: Map<String, String>, private val url: String) :
        (SHARE_MEDIA, ShareDialog) -> Unit {
    override fun invoke(media: SHARE_MEDIA, d: ShareDialog) {
        // Nothing happens if the fragment is no longer attached to an activity.
        fragment.activity?.let { ShareUtils.share(it, media, ss["name"] ?: "", "", url) { DismissShareAction(d).invoke() } }
    }
}
