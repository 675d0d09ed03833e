package britetec.com.xinghuo_daying2.ui.tiku1

internal object PostLockPaperCallback : (Any) -> Unit {
    /**
     * Accepts any result and does nothing with it.
     */
    override fun invoke(_reviewResult: Any) {
    }
}
