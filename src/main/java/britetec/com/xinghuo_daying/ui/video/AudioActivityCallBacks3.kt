/*
 * An empty no-argument callback that does nothing when invoked.
 */
package britetec.com.xinghuo_daying.ui.video

private object AudioActivityCallBacks3 : () -> Unit {
    override fun invoke() {
    }

}
