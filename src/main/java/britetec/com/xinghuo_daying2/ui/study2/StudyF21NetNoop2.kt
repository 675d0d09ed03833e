/*
 * A shared callback that does nothing when invoked.
 */
package britetec.com.xinghuo_daying2.ui.study2

object StudyF21NetNoop2 : () -> Unit {
    override fun invoke() = Unit
}
