package britetec.com.xinghuo_daying2.ui.netLesson.kaoyan.exam

/**
 * A shared, stateless callback that accepts any result and does nothing.
 */
object PostLockPaperCallback : ((Any) -> Unit) {
    override fun invoke(result: Any) {
        // the result is not used
    }
}
