/*
 * PopN1 click handler whose close and data callbacks do nothing.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.lesson.detail

import com.pelvivel.appcommon.xpop1.PopN1

private class PopupClickListener : PopN1.Onclick {
    override fun close() {
    }

    override fun onbackdata() {
    }
}
