/*
 * A singleton no-argument action whose invoke body is empty, so calling it does nothing.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

private object ContentRecordStatusEmptyAction : () -> Unit {
    override fun invoke() {}
}
