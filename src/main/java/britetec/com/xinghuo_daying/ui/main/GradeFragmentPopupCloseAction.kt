/*
 * A no-op close callback for the second popup dialog.
 */
package britetec.com.xinghuo_daying.ui.main

internal object GradeFragmentPopupCloseAction : Function0<kotlin.Unit>{

    override fun invoke(): kotlin.Unit {
        return kotlin.Unit
    }
}
