/*
 * Always returns the fixed string "10", without reading any activity or intent state.
 */
package britetec.com.xinghuo_daying.ui.tiku1

internal object TikuExamParsingActivityTypeName : () -> String {
    override fun invoke(): String {
        return "10"
    }
}
