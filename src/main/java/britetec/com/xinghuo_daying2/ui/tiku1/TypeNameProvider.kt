/*
 * A singleton function object that always returns the fixed string "10".
 */
package britetec.com.xinghuo_daying2.ui.tiku1

internal object TypeNameProvider : () -> String {
    override fun invoke(): String {
        return "10"
    }
}
