/*
 * Fallback action that calls set_pop12 with the stored key.
 */
package britetec.com.xinghuo_daying.ui.main


internal class GradeFragment1Pop12Fallback(
    private val fragment: GradeFragment1,
    private val key: String
) : Function0<Unit> {
    override fun invoke() {
        fragment.set_pop12(key)
    }
}
