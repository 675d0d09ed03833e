/*
 * A no-op callback: invoking it does nothing, and the companion holds one shared instance for
 * reuse.
 */
package britetec.com.xinghuo_daying2.ui.cc

internal class ExitTipsCallback3  : kotlin.Function0<kotlin.Unit> {
    public override fun invoke() {
    }

    public companion object {
        val instance: britetec.com.xinghuo_daying2.ui.cc.ExitTipsCallback3 = ExitTipsCallback3()
    }
}
