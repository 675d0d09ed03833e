/*
 * A success callback for a save request: it posts an "update" FtkModel1 on the default EventBus
 * and then finishes the host activity, without reading the returned report.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

import britetec.com.xinghuo_daying2.ui.tiku2.fragment.TikuExam2Fragment
import com.example.libxhnet.newapi.ibean.FtkModel1
import com.example.libxhnet.oldapi.bean.Report
import org.greenrobot.eventbus.EventBus
import britetec.com.xinghuo_daying.net.XHResults

class SaveSuccessHandler(
    private val fragment: TikuExam2Fragment,
) : (XHResults<Report>) -> Unit {
    @Override
    override fun invoke(it: XHResults<Report>) {
        // The event is posted before finish, and any successful result leads to the same event and
        // close.
        EventBus.getDefault().post(FtkModel1("update"))
        fragment.requireActivity().finish()
    }
}
