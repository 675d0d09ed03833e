/*
 * Singleton callback that posts a 新优惠券 EventMsg2 on the default EventBus only when the map's
 * newPromotional entry is exactly "1". A missing key or any other value posts nothing.
 */
package britetec.com.xinghuo_daying.ui

import org.greenrobot.eventbus.EventBus
import britetec.com.xinghuo_daying.base.EventMsg2

internal object PromotionalFlagHandler : Function1<Map<String, String>, Unit> {
    override fun invoke(it: Map<String, String>) {
        if ("1" == it["newPromotional"]) {
            EventBus.getDefault()
                .post(EventMsg2("新优惠券", it["newPromotional"] ?: ""))
        }
    }
}
