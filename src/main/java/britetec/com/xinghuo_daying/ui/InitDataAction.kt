/*
 * A singleton no-argument callback whose invocation does nothing.
 */
package britetec.com.xinghuo_daying.ui

object InitDataAction : Function0<Unit> {
    override fun invoke() {
    }

}
