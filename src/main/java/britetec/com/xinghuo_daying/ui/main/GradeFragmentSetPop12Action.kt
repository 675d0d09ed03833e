/*
 * When invoked, forwards to the fragment's set_pop12 with the captured key.
 */
package britetec.com.xinghuo_daying.ui.main

internal class GradeFragmentSetPop12Action(private val fragment: GradeFragment2,private val key: String) : Function0<kotlin.Unit>{

    override fun invoke(): kotlin.Unit {
        fragment.set_pop12(key)
        return kotlin.Unit
    }
}
