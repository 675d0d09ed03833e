/*
 * Popup callback that runs the base dismiss handling first, then has the video activity refresh
 * its hidden bars.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class KnowledgePopupDismissCallback(private val activity: VideoKaoyanActivity) : SimpleCallback() {

    override fun onDismiss(popupView: BasePopupView?) {
        super.onDismiss(popupView)
        activity.refreshHideBar()
    }
}
