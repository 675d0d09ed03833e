/*
 * Checks, when run, whether the given view is cut off at the bottom and, if so, tells the hosting
 * MineLessonActivity to expand.
 */
package britetec.com.xinghuo_daying.ui.netLesson.myLesson

import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.PlayBackFragment

import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.MineLessonActivity
import android.graphics.Rect
import android.view.View

class PlayBackFragmentConfigRunnable(private val view: View, private val fragment: PlayBackFragment) : Runnable {
    override fun run() {
        val height = view.height
        val rect = Rect()
        view.getLocalVisibleRect(rect)
        // The fragment's context must be a MineLessonActivity, or the cast below throws
        // ClassCastException.
        if (rect.bottom < height) {
            (fragment.context as MineLessonActivity).setExpand()
        }
    }
}
