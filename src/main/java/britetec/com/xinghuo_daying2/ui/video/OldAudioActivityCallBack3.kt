/*
 * A shared no-argument callback whose invoke does nothing.
 */
package britetec.com.xinghuo_daying2.ui.video

object OldAudioActivityCallBack3 : () -> Unit {
    override fun invoke() {
        //空实现
    }

}
