/*
 * Creates a new, empty ArrayList of Int on every call, so callers never share one list.
 */
package britetec.com.xinghuo_daying.ui.cc

internal object IdListFactory : () -> ArrayList<Int> {

    override fun invoke(): ArrayList<Int> = ArrayList()

}
