/*
 * Empty action that ShowAdDialogAction passes as PopDialog2's second callback.
 */
package britetec.com.xinghuo_daying.ui.main

internal object DialogNoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
