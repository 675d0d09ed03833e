/*
 * A private callback object whose invoke, when called, does nothing and returns Unit.
 */
package britetec.com.xinghuo_daying.ui.main

private object GradeFragment1SetPop12Callback2 : () -> Unit {
    override fun invoke() {
    }
}
