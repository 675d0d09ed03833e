/*
 * Empty callback for batchExchangeCoupon, so the exchange result is discarded.
 */
package britetec.com.xinghuo_daying.ui.main


internal object GradeFragment1CouponCallback : Function1<Any, Unit> {
    override fun invoke(result: Any) { }
}
