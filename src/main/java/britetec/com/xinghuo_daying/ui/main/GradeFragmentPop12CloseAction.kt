/*
 * A close callback that does nothing when invoked.
 */
package britetec.com.xinghuo_daying.ui.main

internal object GradeFragmentPop12CloseAction : Function0<kotlin.Unit>{

    override fun invoke(): kotlin.Unit {
        return kotlin.Unit
    }
}
