/*
 * Zero-argument action with an empty body, passed where a callback is required.
 */
package britetec.com.xinghuo_daying2.ui

internal object LoginTypeNoopAction : () -> Unit {
    override fun invoke() {
    }
}
