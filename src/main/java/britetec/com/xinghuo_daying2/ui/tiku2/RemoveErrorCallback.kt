/*
 * A singleton with the same function type as RemoveErrorAction's action; it takes the String
 * callback it receives and never calls it.
 */
package britetec.com.xinghuo_daying2.ui.tiku2

internal object RemoveErrorCallback : Function1<Function1<String, Unit>, Unit> {
    override fun invoke(it: Function1<String, Unit>) {
    }
}
