/*
 * Factory callback that returns a new LrcParser on every call.
 */
package britetec.com.xinghuo_daying2.ui.video

internal object LrcParserProvider : () -> LrcParser {
    override fun invoke(): LrcParser = LrcParser()
}
