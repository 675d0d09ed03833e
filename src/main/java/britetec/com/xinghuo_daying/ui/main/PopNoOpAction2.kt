/*
 * Empty Function0 action that does nothing when invoked.
 */
package britetec.com.xinghuo_daying.ui.main

internal object PopNoOpAction2 : Function0<Unit> {
    override fun invoke() {
    }
}
