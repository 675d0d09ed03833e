package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

/**
 * Callback that runs the given success action.
 */
internal class GetLearnedPrepareCallback(
    private val success: () -> Unit,
) : () -> Unit {
    /**
     * Only forwards to success and ignores any result, so it fits where a no-argument callback is
     * expected.
     */
    override fun invoke() {
        success()
    }
}
