/*
 * Accepts any value and discards it, serving as a no-op callback.
 */
package britetec.com.xinghuo_daying.ui.main

internal object GradeFragmentCouponIgnore : Function1<Any, kotlin.Unit>{

    override fun invoke(it: Any): kotlin.Unit {
        return kotlin.Unit
    }
}
