/*
 * Returns a new empty ArrayList<View> on each call, so no two callers share a list.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.view.View
import java.util.ArrayList

object LiveInfoListProvider: () -> ArrayList<View> {
    override fun invoke() = arrayListOf<View>()
}
