/*
 * Empty action that SetPop12DialogAction passes as PopDialog's second callback.
 */
package britetec.com.xinghuo_daying.ui.main

internal object PopNoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
