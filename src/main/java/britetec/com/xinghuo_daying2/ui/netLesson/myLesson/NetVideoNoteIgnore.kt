package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

/**
 * It holds no state, so one shared instance serves every caller.
 */
internal object  NetVideoNoteIgnore : (String) -> Unit {
    override fun invoke(p1: String) {
        // the error message is deliberately ignored
    }
}
