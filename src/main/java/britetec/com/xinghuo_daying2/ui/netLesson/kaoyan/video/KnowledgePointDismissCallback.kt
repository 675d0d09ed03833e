/*
 * After the default popup dismiss handling, calls the activity's refreshHideBar.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.video

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

internal class KnowledgePointDismissCallback(private val activity: VideoKaoyanActivity) : SimpleCallback() {
    override fun onDismiss(popupView: BasePopupView) {
        super.onDismiss(popupView)
        activity.refreshHideBar()
    }
}
