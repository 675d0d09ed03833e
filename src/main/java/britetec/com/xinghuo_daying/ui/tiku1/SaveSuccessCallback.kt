/*
 * After a successful save, posts an FtkModel1("update") event on the default EventBus to any
 * registered subscribers, then leaves the screen through onBackPressedAccess. The returned report
 * is not read.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamActivity
import com.example.libxhnet.newapi.ibean.FtkModel1
import com.example.libxhnet.oldapi.bean.Report
import org.greenrobot.eventbus.EventBus
import britetec.com.xinghuo_daying.net.XHResults

internal class SaveSuccessCallback(
        private val activity: TikuExamActivity
) : (XHResults<Report>) -> Unit {
    override fun invoke(it: XHResults<Report>) {
        EventBus.getDefault().post(FtkModel1("update"))
        activity.onBackPressedAccess()
    }
}
