/*
 * Callback passed to the presenter when a favourite is removed; its invoke does nothing.
 */
package britetec.com.xinghuo_daying2.ui.video

object OldAudioActivityCollectionDeleted : () -> Unit {
    override fun invoke() {
        //空实现
    }

}
