/*
 * Supplies a new empty list of views on each call.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.view.View

object LiveCCLiveInfoListProvider : () -> ArrayList<View> {
    override fun invoke(): ArrayList<View> = ArrayList()
}
