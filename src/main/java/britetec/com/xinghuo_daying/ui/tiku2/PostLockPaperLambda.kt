package britetec.com.xinghuo_daying.ui.tiku2

/**
 * A shared handler that discards its result and holds no state, hence an object.
 */
private object PostLockPaperLambda : (Any) -> Unit {
    override fun invoke(it: Any) {
        // The result is ignored.
    }
}
