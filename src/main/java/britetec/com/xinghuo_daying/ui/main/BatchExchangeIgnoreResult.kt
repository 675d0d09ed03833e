/*
 * Result callback for the batch coupon exchange that does nothing with the value it receives.
 */
package britetec.com.xinghuo_daying.ui.main

internal object BatchExchangeIgnoreResult : Function1<Any, Unit> {
    override fun invoke(p1: Any) {

    }
}
