/*
 * Runnable that requests MineLessonActivity to expand whenever the lower part of the given view is
 * cut off.
 */
package britetec.com.xinghuo_daying2.ui.netLesson.myLesson

import android.app.Activity
import android.graphics.Rect
import android.view.View

internal class PlayBackFragmentRunnable2(private val view: View, private val playBackFragment: PlayBackFragment) : Runnable {
    override fun run() {
        val h: Int = view.height
        val rect = Rect()
        view.getLocalVisibleRect(rect)
        // The visible rect is in local coordinates, so a 500-pixel view showing only 320 gives
        // bottom 320 < 500, which triggers expansion.
        if (rect.bottom < h){
            // The call is skipped when the fragment is detached or its activity is closing, which
            // avoids touching a dead host.
            if(playBackFragment.context!=null && !(playBackFragment.context as Activity).isDestroyed && !(playBackFragment.context as Activity).isFinishing){
                (playBackFragment.context as MineLessonActivity).setExpand()
            }
        }
    }
}
