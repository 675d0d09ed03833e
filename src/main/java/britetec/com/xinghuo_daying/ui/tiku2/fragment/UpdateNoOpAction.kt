/*
 * A singleton no-argument callback that does nothing when invoked.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

object UpdateNoOpAction : () -> Unit {
    @Override
    override fun invoke() {
    }
}
