/*
 * A no-argument callback that does nothing and returns Unit.
 */
package britetec.com.xinghuo_daying.ui.main

internal object GradeFragmentInitAction : Function0<kotlin.Unit>{

    override fun invoke(): kotlin.Unit {
        return kotlin.Unit
    }
}
