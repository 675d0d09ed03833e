/*
 * Supplies a new empty list of Int ids on each call.
 */
package britetec.com.xinghuo_daying2.ui.cc

object LiveCCIdListProvider : () -> ArrayList<Int> {
    override fun invoke(): ArrayList<Int> = ArrayList()
}
