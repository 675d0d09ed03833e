/*
 * Shows a knowledge-points popup for the given model over the video activity, with no status bar,
 * shadow or animation, and destroyed when dismissed. On dismiss the activity refreshes its bars;
 * the popup's resume action restarts playback if it was playing.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

import android.graphics.Bitmap
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

class KnowledgePointsPopupLauncher(
    private val activity: VideoKaoyanActivity,
    private val bitmap: Bitmap,
    private val isPlay: Boolean
) : (Any) -> Unit {

    override fun invoke(model: Any) {
        XPopup.Builder(activity)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .hasStatusBarShadow(false)
            .isDestroyOnDismiss(true)
            .hasShadowBg(false)
            .popupAnimation(PopupAnimation.NoAnimation)
            .setPopupCallback(KnowledgePopupDismissCallback(activity))
            .asCustom(KnowledgePointsPopup(activity, bitmap, model, KnowledgePopupResumeAction(isPlay, activity)))
            .show()
        // showDialog is set only when the video was playing, the same case in which
        // KnowledgePopupResumeAction clears it.
        if (isPlay) {
            activity.showDialog = true
        }
    }
}
