/*
 * Shares a URL to the chosen platform and closes the share dialog afterwards.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.pelvivel.appcommon.utils.ShareUtils
import com.pelvivel.appcommon.widgets.ShareDialog
import com.umeng.socialize.bean.SHARE_MEDIA

internal class ShareClickLambda(
    private val fragment: H5LessonDetailsFragmentold,
    private val ss: Map<String, String>,
    private val url: String
) : Function2<SHARE_MEDIA, ShareDialog, Unit> {
    override fun invoke(media: SHARE_MEDIA, d: ShareDialog) {
        // Nothing is shared while the fragment has no activity.
        if (fragment.activity != null) {
            ShareUtils.share(
                fragment.activity!!,
                media,
                ss["name"] ?: "",
                "",
                url
            ) { DismissShareDialogLambda(d).invoke() }
        }
    }
}
