/*
 * Posts an EventMsg2 carrying the flag on the default EventBus only when newPromotional is exactly
 * "1". Other values or a missing key post nothing.
 */
package britetec.com.xinghuo_daying2.ui

import com.example.libxhnet.EventMsg2
import org.greenrobot.eventbus.EventBus

internal object PromotionalFlagHandler : (Map<String, String>) -> Unit {
    override fun invoke(it: Map<String, String>) {
        if ("1" == (it["newPromotional"])) {
            EventBus.getDefault().post(EventMsg2("新优惠券UPDATE", it["newPromotional"]  ?: ""))
        }
    }
}
