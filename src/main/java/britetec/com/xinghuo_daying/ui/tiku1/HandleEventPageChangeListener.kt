/*
 * Attaches page-change handlers to a ViewPager listener for the exam parsing screen. It tracks
 * whether a scroll began with a user drag, and on every page selection it passes the old
 * currentIndex to setMusicStop, stores the new index, and calls setTLTileView with it.
 */
package britetec.com.xinghuo_daying.ui.tiku1

import britetec.com.xinghuo_daying2.ui.tiku1.TikuExamParsingActivity
import androidx.viewpager.widget.ViewPager
import org.jetbrains.anko.support.v4.__ViewPager_OnPageChangeListener
import britetec.com.xinghuo_daying.R

class HandleEventPageChangeListener(private val activity: TikuExamParsingActivity) :
    (__ViewPager_OnPageChangeListener) -> Unit {

    override fun invoke(
        listener: __ViewPager_OnPageChangeListener
    ) {
        // true while the user is dragging the pager
        var isTouched = false
        // isTouched is a local that the closures capture, so each invoke call gets its own flag.
        // DRAGGING sets it and SETTLING clears it.
        listener.onPageScrollStateChanged {
            when (it) {
                ViewPager.SCROLL_STATE_IDLE -> {
                    // This branch is reached only when the pager goes idle straight from a drag,
                    // because a settle phase clears the flag first.
                    if (isTouched) {
                        activity.findViewById<ViewPager>(R.id.view_pager).currentItem
                        val fragmentList = activity.fragmentList
                        val size = fragmentList.size
                    }
                }
                ViewPager.SCROLL_STATE_DRAGGING -> {
                    isTouched = true
                }
                ViewPager.SCROLL_STATE_SETTLING -> {
                    isTouched = false
                }
            }
        }
        listener.onPageSelected {
            // Must run before currentIndex is overwritten. For example, moving from page 2 to page
            // 3 calls setMusicStop(2), then stores 3 and calls setTLTileView(3).
            activity.setMusicStop(activity.currentIndex)
            activity.currentIndex = it
            activity.setTLTileView(it)
        }

    }

}
