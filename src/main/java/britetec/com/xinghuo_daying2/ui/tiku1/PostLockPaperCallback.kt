/*
 * Receives the lock-paper response and ignores it.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

/**
 * 作用：锁定试卷接口的空回调
 */
class PostLockPaperCallback : (Any) -> Unit {
    override fun invoke(it: Any) {
    }
}
