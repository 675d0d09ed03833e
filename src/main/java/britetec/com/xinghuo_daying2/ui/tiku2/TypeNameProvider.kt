/*
 * Supplies the constant type name "10" as a zero-argument function.
 */
package britetec.com.xinghuo_daying2.ui.tiku2

internal object TypeNameProvider : Function0<String> {
    override fun invoke(): String {
        return "10"
    }
}
