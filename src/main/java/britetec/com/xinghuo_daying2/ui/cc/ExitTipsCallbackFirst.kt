/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package britetec.com.xinghuo_daying2.ui.cc

internal object ExitTipsCallbackFirst : Function0<Unit> {
    override fun invoke() {}
}
