/*
 * A shared no-argument callback whose invoke does nothing.
 */
package britetec.com.xinghuo_daying2.ui.video

object OldAudioActivityCallBack2 : () -> Unit {
    override fun invoke() {
        //空实现
    }

}
