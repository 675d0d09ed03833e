/*
 * Does nothing when invoked, so callers can pass it wherever an action is required.
 */
package britetec.com.xinghuo_daying.ui.cc

internal object NoOpAction : () -> Unit {

    override fun invoke() {
    }

}
