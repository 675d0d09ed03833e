/*
 * Empty callback passed to addCollection; nothing runs after an add.
 */
package britetec.com.xinghuo_daying2.ui.video

/**
 * 添加收藏完成回调
 */
internal object AudioActivityCollectionAddDone : (() -> Unit) {
    override fun invoke() {
    }
}
