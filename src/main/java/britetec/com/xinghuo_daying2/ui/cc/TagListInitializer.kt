/*
 * A factory returning a new, empty ArrayList of RadioButton on each call; the companion keeps one
 * shared factory instance.
 */
package britetec.com.xinghuo_daying2.ui.cc

import android.widget.RadioButton

internal class TagListInitializer  : kotlin.Function0<kotlin.collections.ArrayList<android.widget.RadioButton>> {
    public override fun invoke(): ArrayList<RadioButton> {
        return ArrayList<RadioButton>()
    }

    public companion object {
        val instance: britetec.com.xinghuo_daying2.ui.cc.TagListInitializer = TagListInitializer()
    }
}
