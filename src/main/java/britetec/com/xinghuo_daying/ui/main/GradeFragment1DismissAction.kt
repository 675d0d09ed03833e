/*
 * Empty action given to PopDialog2 as its second callback; it does nothing.
 */
package britetec.com.xinghuo_daying.ui.main


internal object GradeFragment1DismissAction : Function0<Unit> {
    override fun invoke() { }
}
