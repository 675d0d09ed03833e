/*
 * A singleton no-argument callback that does nothing when invoked, for places that require an
 * action.
 */
package britetec.com.xinghuo_daying.ui.tiku2.fragment

object InitExerciseDataNoOp : () -> Unit {
    @Override
    override fun invoke() {
    }
}
