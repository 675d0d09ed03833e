/*
 * Returns a new, empty, mutable list of radio buttons on every call.
 */
package britetec.com.xinghuo_daying.ui.cc

import android.widget.RadioButton

object TagListProvider : () -> ArrayList<RadioButton> {
    override fun invoke(): ArrayList<RadioButton> = arrayListOf()
}
