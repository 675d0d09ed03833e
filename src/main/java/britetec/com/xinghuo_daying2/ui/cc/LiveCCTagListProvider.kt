/*
 * Supplies a new empty list of radio buttons on each call.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.widget.RadioButton

object LiveCCTagListProvider : () -> ArrayList<RadioButton> {
    override fun invoke(): ArrayList<RadioButton> = ArrayList()
}
