/*
 * Empty action given to PopDialog as its second callback; it does nothing.
 */
package britetec.com.xinghuo_daying.ui.main


internal object GradeFragment1SetPop12NoOp : Function0<Unit> {
    override fun invoke() { }
}
