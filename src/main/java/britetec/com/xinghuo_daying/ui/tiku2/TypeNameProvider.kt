/*
 * Always returns the fixed type name "10" when invoked.
 */
package britetec.com.xinghuo_daying.ui.tiku2

internal object TypeNameProvider : () -> String {
    override fun invoke(): String = "10"
}
