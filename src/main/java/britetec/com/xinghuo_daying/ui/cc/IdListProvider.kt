/*
 * Returns a new, empty, mutable list of integers on every call.
 */
package britetec.com.xinghuo_daying.ui.cc

object IdListProvider : () -> ArrayList<Int> {
    override fun invoke(): ArrayList<Int> = arrayListOf()
}
