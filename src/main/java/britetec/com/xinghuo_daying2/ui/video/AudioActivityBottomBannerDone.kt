/*
 * No-op callback with no arguments; invoking it does nothing.
 */
package britetec.com.xinghuo_daying2.ui.video

internal object AudioActivityBottomBannerDone : (() -> Unit){
    override fun invoke() {
    }
}
