/*
 * Callback for the exit dialog whose invoke does nothing.
 */
package britetec.com.xinghuo_daying2.ui.video

/**
 * exitDialog
 */
object OldAudioActivityExitDialog: () -> Unit {
    override fun invoke() {
        //empty implementation
    }

}
