/*
 * After a successful claim from the goods float, toasts success and hides the float if it still
 * shows the same good.
 */
package britetec.com.xinghuo_daying2.ui.cc

import com.example.libxhnet.oldapi.bean.AssembleTeam
import com.example.libxhnet.oldapi.bean.PopGoodBean
import britetec.com.xinghuo_daying.ui.cc.LiveCCActivity

class LiveCCFloatClickBuyCallback(private val activity: LiveCCActivity, private val popGoodBean: PopGoodBean): (AssembleTeam)->Unit {

    override fun invoke(it: AssembleTeam) {
        if (activity.goodFloatingView.isShowing) {
            // A different good may have replaced the float since the click; that one stays open.
            if (activity.goodFloatingView.key == popGoodBean.id) {
                activity.goodFloatingView.dismiss()
            }
        }

        activity.mToast("领取成功")
    }
}
