/*
 * A private no-argument callback object whose invoke body is empty.
 */
package britetec.com.xinghuo_daying.ui.main

private object GradeFragment1SetdataCallback : (() -> Unit) {
    override fun invoke() {
    }
}
