/*
 * Returns a new empty ArrayList<Int> on each call, so no two callers share a list.
 */
package britetec.com.xinghuo_daying2.ui.cc

import java.util.ArrayList

object IdListProvider : () -> ArrayList<Int> {
    override fun invoke() = arrayListOf<Int>()
}
