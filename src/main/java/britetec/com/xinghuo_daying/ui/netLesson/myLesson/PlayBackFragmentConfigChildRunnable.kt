/*
 * Checks, when run, whether the child view is cut off at the bottom and, if so, tells the hosting
 * MineLessonActivity to expand.
 */
package britetec.com.xinghuo_daying.ui.netLesson.myLesson

import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.PlayBackFragment

import britetec.com.xinghuo_daying2.ui.netLesson.myLesson.MineLessonActivity
import android.graphics.Rect
import android.view.View

class PlayBackFragmentConfigChildRunnable(private val child: View, private val fragment: PlayBackFragment) : Runnable {
    override fun run() {
        val height = child.height
        val rect = Rect()
        child.getLocalVisibleRect(rect)
        // A visible bottom below the full height means the lower part is clipped; e.g. height 200,
        // visible bottom 150 calls setExpand.
        if (rect.bottom < height) {
            (fragment.context as MineLessonActivity).setExpand()
        }
    }
}
