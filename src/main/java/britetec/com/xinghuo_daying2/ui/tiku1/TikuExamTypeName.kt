/*
 * Always returns the fixed type name "10" when invoked.
 */
package britetec.com.xinghuo_daying2.ui.tiku1

internal object TikuExamTypeName : () -> String {
    override fun invoke(): String {
        return "10"
    }
}
