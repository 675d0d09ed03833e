/*
 * Passes each BettingOrderOverview it receives, unchanged, to the stored onNext handler.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import com.example.libxhnet.oldapi.bean.BettingOrderOverview

private class BettingOrderOverviewCallback(private val onNext: (BettingOrderOverview) -> Unit) : (BettingOrderOverview) -> Unit {
    override fun invoke(it: BettingOrderOverview) = onNext(it)
}
