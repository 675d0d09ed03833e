/*
 * Returns a new, empty, mutable list of views on every call.
 */
package britetec.com.xinghuo_daying.ui.cc

import android.view.View

object LiveInfoListProvider : () -> ArrayList<View> {
    override fun invoke(): ArrayList<View> = arrayListOf()
}
