/*
 * Callback passed to the presenter when a favourite is added; its invoke does nothing.
 */
package britetec.com.xinghuo_daying2.ui.video

/**
 * 添加收藏
 */
object OldAudioActivityCollectionAdded : () -> Unit {
    override fun invoke() {
      //不需要实现
    }

}
