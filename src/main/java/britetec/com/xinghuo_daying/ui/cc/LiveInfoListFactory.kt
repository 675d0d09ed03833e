/*
 * Creates a new, empty ArrayList of View on every call.
 */
package britetec.com.xinghuo_daying.ui.cc

import android.view.View

internal object LiveInfoListFactory : () -> ArrayList<View> {

    override fun invoke(): ArrayList<View> = ArrayList()

}
