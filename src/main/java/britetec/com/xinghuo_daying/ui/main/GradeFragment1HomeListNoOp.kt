/*
 * Empty action used where a home list callback is required; it does nothing.
 */
package britetec.com.xinghuo_daying.ui.main


internal object GradeFragment1HomeListNoOp : Function0<Unit> {
    override fun invoke() { }
}
