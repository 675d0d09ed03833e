/*
 * Creates a new, empty ArrayList of RadioButton on every call.
 */
package britetec.com.xinghuo_daying.ui.cc

import android.widget.RadioButton

internal object TagListFactory : () -> ArrayList<RadioButton> {

    override fun invoke(): ArrayList<RadioButton> = ArrayList()

}
