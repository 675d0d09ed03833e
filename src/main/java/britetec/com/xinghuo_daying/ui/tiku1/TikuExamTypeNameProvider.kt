/*
 * Returns the fixed type name "10" on every call and holds no state.
 */
package britetec.com.xinghuo_daying.ui.tiku1

internal object TikuExamTypeNameProvider : Function0<String> {
    override fun invoke(): String {
        return "10"


    }


}
