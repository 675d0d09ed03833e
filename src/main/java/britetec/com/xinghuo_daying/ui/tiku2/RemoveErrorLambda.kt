package britetec.com.xinghuo_daying.ui.tiku2

/**
 * Since it never invokes its argument, a RemoveErrorFinishLambda passed here never runs.
 */
private object RemoveErrorLambda : ((String) -> Unit) -> Unit {
    override fun invoke(it: (String) -> Unit) {
        // The callback is not used.
    }
}
